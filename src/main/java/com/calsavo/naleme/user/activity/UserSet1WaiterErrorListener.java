/*
 * Volley error callback for a UserSet1WaiterActivity request. It passes the failure to the
 * activity's showError and only logs anything that call throws.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserSet1WaiterErrorListener implements Response.ErrorListener {
    final UserSet1WaiterActivity activity;


    UserSet1WaiterErrorListener(UserSet1WaiterActivity activity) {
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
