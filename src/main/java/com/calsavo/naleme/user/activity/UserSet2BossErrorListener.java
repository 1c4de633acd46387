/*
 * Volley error callback for UserSet2BossActivity requests. It hands the failure to showError and
 * catches any exception from it, so only a stack trace results.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserSet2BossErrorListener implements Response.ErrorListener {
    final UserSet2BossActivity activity;


    UserSet2BossErrorListener(UserSet2BossActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            this.activity.showError(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
