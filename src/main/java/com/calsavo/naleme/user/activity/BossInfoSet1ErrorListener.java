/*
 * Volley error callback for the Set1 info request. It passes the VolleyError on to
 * UserSetBossActivity.showVolleyError and has no 403 or login handling of its own; that lives only
 * in the response listener.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Set1 Info Error Listener for UserSetBossActivity.
 */
class BossInfoSet1ErrorListener implements Response.ErrorListener {
    final UserSetBossActivity activity;

    BossInfoSet1ErrorListener(UserSetBossActivity activity) {
        this.activity = activity;
    }

    /**
     * Network failures of the Set1 info request go to the activity. Any exception raised there
     * is logged and stops here.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            activity.showVolleyError(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
