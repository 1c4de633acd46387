package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Info Fallback Error Listener for UserSetBossActivity.
 */
class BossInfoFallbackErrorListener implements Response.ErrorListener {
    final UserSetBossActivity activity;

    BossInfoFallbackErrorListener(UserSetBossActivity activity) {
        this.activity = activity;
    }

    /**
     * Network failures of the fallback info request go to the activity. Any exception raised there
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
