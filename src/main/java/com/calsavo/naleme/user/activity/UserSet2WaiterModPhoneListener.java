/*
 * Handles the server reply to the waiter's phone-change request in UserSet2WaiterActivity. The
 * JSON is read into a UserWaiterModPhoneBean with the activity's shared Gson, and the code field
 * picks one of three outcomes. Each activity call sits in its own try so its exception is only
 * logged. The outer catch covers parse failures and a null bean, as from an empty body.
 */
package com.calsavo.naleme.user.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.UserWaiterModPhoneBean;

class UserSet2WaiterModPhoneListener implements Response.Listener<String> {
    final UserSet2WaiterActivity activity;


    UserSet2WaiterModPhoneListener(UserSet2WaiterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(String response) {
        try {
            UserWaiterModPhoneBean bean = activity.gson.fromJson(response, UserWaiterModPhoneBean.class);
            // Code "0" closes via finishWithSuccess. "403" unlocks the form and calls toLogin as
            // "waiter". Any other code shows the server message.
            if ("0".equals(bean.getCode())) {
                try {
                    activity.finishWithSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("403".equals(bean.getCode())) {
                try {
                    activity.setFormEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The toast and toLogin sit outside the inner try, so the relogin notice and
                // redirect still happen if setFormEnabled throws.
                Toast.makeText(activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG).show();
                AppUtils.toLogin(activity, "waiter");
            } else {
                try {
                    // The server's message is passed on as is, and showToastAndEnable both reports
                    // it and unlocks the form.
                    String errorMessage = bean.getMessage();
                    activity.showToastAndEnable(errorMessage);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
