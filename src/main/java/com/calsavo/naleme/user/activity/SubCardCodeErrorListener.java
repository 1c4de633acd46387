package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Code Error Listener for UserSubCardActivity.
 * Handles error when verification code sending fails.
 * Re-enables the send button and phone edit after error.
 */
class SubCardCodeErrorListener implements Response.ErrorListener {
    final UserSubCardActivity activity;

    SubCardCodeErrorListener(UserSubCardActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed send leaves no countdown running, so the phone field and send button are unlocked
     * before the error is reported through showDeleteError.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            activity.setFormEnabled(true);
            activity.phoneEditText.setFocusable(true);
            activity.phoneEditText.setFocusableInTouchMode(true);
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setFocusable(true);
            activity.showDeleteError(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
