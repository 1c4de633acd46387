/*
 * Forwards any Volley failure it is registered for in UserSubCardActivity to showError and leaves
 * the form and send-button state untouched. An exception from that call is printed instead of
 * rethrown.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Generic Error Listener for UserSubCardActivity.
 */
class SubCardErrorListener implements Response.ErrorListener {
    final UserSubCardActivity activity;

    SubCardErrorListener(UserSubCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            activity.showError(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
