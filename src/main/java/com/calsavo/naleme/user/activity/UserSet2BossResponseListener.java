/*
 * Parses the JSON reply to a UserSet2BossActivity request into a RegeditBean with the activity's
 * Gson and routes on its code. "0" goes to onRegisterSuccess, "403" leads back to login, and any
 * other code passes the server message to onUpdateResponse. Each branch wraps the activity call in
 * its own try, so a failure there is logged without skipping the rest of that branch.
 */
package com.calsavo.naleme.user.activity;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.RegeditBean;

class UserSet2BossResponseListener implements Listener<String> {
    final UserSet2BossActivity activity;


    UserSet2BossResponseListener(UserSet2BossActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(String response) {
        try {
            RegeditBean result = this.activity.gson.fromJson(response, RegeditBean.class);
            // With the literal on the left, a null code falls through to the else branch. A null
            // result, as Gson gives for an empty body, throws here instead and lands in the outer
            // catch.
            if ("0".equals(result.getCode())) {
                try {
                    this.activity.onRegisterSuccess(result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("403".equals(result.getCode())) {
                try {
                    // On 403 the loading state is set, a toast is shown, and toLogin runs with the
                    // role "boss".
                    this.activity.setLoading(true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Placed outside the inner try, so the toast and the redirect still happen if
                // setLoading throws.
                Toast.makeText(this.activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG).show();
                AppUtils.toLogin(this.activity, "boss");
            } else {
                try {
                    this.activity.onUpdateResponse(result.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
