/*
 * Reports a failed info request in UserSetBossActivity through the activity's showVolleyError.
 * Unlike the response listener, it changes no layout visibility and does not redirect to login.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Info Error Listener for UserSetBossActivity.
 */
class BossInfoErrorListener implements Response.ErrorListener {
    final UserSetBossActivity activity;

    BossInfoErrorListener(UserSetBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            activity.showVolleyError(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
