/*
 * Volley error callback for the Set3 info request. The VolleyError goes to
 * UserSetBossActivity.showVolleyError, with no code check or relogin path here, unlike the
 * response listener.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Set3 Info Error Listener for UserSetBossActivity.
 */
class BossInfoSet3ErrorListener implements Response.ErrorListener {
    final UserSetBossActivity activity;

    BossInfoSet3ErrorListener(UserSetBossActivity activity) {
        this.activity = activity;
    }

    /**
     * Network failures of this info request go to the activity. Exceptions raised there are logged
     * and stop here.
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
