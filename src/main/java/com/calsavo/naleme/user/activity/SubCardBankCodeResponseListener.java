/*
 * Handles the reply to UserSubCardActivity's verification-code request. On code "0" it re-enables
 * the form and starts a SubCardCountdownRunnable thread, whose ticks lock the phone field and send
 * button for 60 seconds. On any other code it re-enables the form, unlocks those two views at once
 * and shows the server message.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.calsavo.naleme.utils.bean.UserBank3BossBean;

/**
 * Bank Code Response Listener for UserSubCardActivity.
 * Handles verification code sending success/failure.
 * On success: starts the 60s countdown thread.
 */
class SubCardBankCodeResponseListener implements Response.Listener<String> {
    final UserSubCardActivity activity;

    SubCardBankCodeResponseListener(UserSubCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            UserBank3BossBean bean = activity.gson.fromJson(response, UserBank3BossBean.class);
            if ("0".equals(bean.getCode())) {
                try {
                    activity.setFormEnabled(true);
                    // The runnable runs off the UI thread and sleeps between ticks, so it touches
                    // the views only through the activity's handler and never directly.
                    Thread thread = new Thread(new SubCardCountdownRunnable(this));
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    activity.setFormEnabled(true);
                    activity.phoneEditText.setFocusable(true);
                    activity.phoneEditText.setFocusableInTouchMode(true);
                    activity.sendCodeButton.setClickable(true);
                    activity.sendCodeButton.setFocusable(true);
                    activity.showMessage(bean.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
