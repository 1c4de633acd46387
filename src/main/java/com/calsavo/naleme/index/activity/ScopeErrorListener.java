/*
 * Handles a failed scope request by passing the Volley error to the activity's showLoadError.
 * Unlike BankErrorListener, it leaves form and button states untouched.
 */
package com.calsavo.naleme.index.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ScopeErrorListener implements Response.ErrorListener {

    final RegisterBossActivity activity;

    ScopeErrorListener(RegisterBossActivity activity){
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
