/*
 * Parses the registration reply for UserSubCardActivity into RegeditBean and acts on its code
 * string. Code "0" calls onRegisterSuccess. "403" re-enables the form, toasts a re-login notice
 * and opens a login chosen by userType. Any other code shows the server message through showToast.
 */
package com.calsavo.naleme.user.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.RegeditBean;

/**
 * Registration Response Listener for UserSubCardActivity.
 * Handles success/failure/403 of the regedit request.
 */
class SubCardRegeditResponseListener implements Response.Listener<String> {
    final UserSubCardActivity activity;

    SubCardRegeditResponseListener(UserSubCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        try {
            RegeditBean regeditBean = activity.gson.fromJson(response, RegeditBean.class);
            if ("0".equals(regeditBean.getCode())) {
                try {
                    // Each activity call has its own catch, so a failure inside it is printed
                    // without reaching the outer handler.
                    activity.onRegisterSuccess(regeditBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("403".equals(regeditBean.getCode())) {
                try {
                    // Re-enabling runs inside its own try, so the toast and login redirect still
                    // happen if it throws.
                    activity.setFormEnabled(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG).show();
                // A userType of 1 selects the boss login. Every other value selects the waiter
                // login.
                AppUtils.toLogin(activity,
                        Integer.valueOf(activity.userType) == 1 ? "boss" : "waiter");
            } else {
                try {
                    activity.showToast(regeditBean.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
