package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UserSet2WaiterPhoneErrorListener implements Response.ErrorListener {
    final UserSet2WaiterActivity activity;


    UserSet2WaiterPhoneErrorListener(UserSet2WaiterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Network failures go to handleRequestError. The catch keeps its exceptions out
            // of Volley's delivery.
            this.activity.handleRequestError(error);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
