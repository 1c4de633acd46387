/*
 * Network failure callback for a UserSet2WaiterActivity request. Besides re-enabling the form, it
 * restores focus and clicks on the phone field and send-code text directly, then lets the activity
 * show the Volley error.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserSet2WaiterErrorListener implements Response.ErrorListener {
    final UserSet2WaiterActivity activity;


    UserSet2WaiterErrorListener(UserSet2WaiterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            this.activity.setFormEnabled(true);
            this.activity.phoneEdit.setFocusable(true);
            this.activity.phoneEdit.setFocusableInTouchMode(true);
            this.activity.sendCodeText.setClickable(true);
            this.activity.sendCodeText.setFocusable(true);
            this.activity.showVolleyError(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
