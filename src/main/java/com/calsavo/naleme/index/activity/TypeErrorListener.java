/*
 * Passes a failed type request's Volley error to the activity's showLoadError. Form and button
 * states stay as they were, and any exception there is only printed.
 */
package com.calsavo.naleme.index.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class TypeErrorListener implements Response.ErrorListener {

    final RegisterBossActivity activity;

    TypeErrorListener(RegisterBossActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try{
            activity.showLoadError(error);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
