/*
 * Handles the reply to the send-verification-code request of UserSet2WaiterActivity. On code "0"
 * it re-enables the form and starts a CountdownRunnable thread that ticks the send-code text down
 * from 60. On any other code it unlocks the phone field and send-code text itself, since no
 * countdown will, and shows the server message.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.calsavo.naleme.utils.bean.UserBank3BossBean;

class UserSet2WaiterResponseListener implements Response.Listener<String> {
    final UserSet2WaiterActivity activity;


    UserSet2WaiterResponseListener(UserSet2WaiterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(String response) {
        try {
            UserBank3BossBean userBank3BossBean = this.activity.gson.fromJson(response, UserBank3BossBean.class);
            if ("0".equals(userBank3BossBean.getCode())) {
                try {
                    this.activity.setFormEnabled(true);
                    // The runnable gets this listener and reaches the activity through its
                    // activity field. Each successful reply starts a new thread that resets
                    // countdownSeconds to 60.
                    new Thread(new CountdownRunnable(this)).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    this.activity.setFormEnabled(true);
                    this.activity.phoneEdit.setFocusable(true);
                    this.activity.phoneEdit.setFocusableInTouchMode(true);
                    this.activity.sendCodeText.setClickable(true);
                    this.activity.sendCodeText.setFocusable(true);

                    String message = userBank3BossBean.getMessage();
                    this.activity.showToastAndEnable(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
