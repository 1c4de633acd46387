/*
 * Handles a failed bank-details request from Volley. It turns the registration form and phone
 * field back on, makes the send-code button clickable again, and then reports the error through
 * the activity. Any exception thrown while doing so is only printed.
 */
package com.calsavo.naleme.index.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BankErrorListener implements Response.ErrorListener {

    final RegisterBossActivity activity;

    BankErrorListener(RegisterBossActivity activity){
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try{
            // 请求失败，则允许用户的相关项目
            activity.setFormEnabled(true);
            activity.phoneEdit.setFocusable(true);
            activity.phoneEdit.setFocusableInTouchMode(true);
            activity.sendCodeButton.setClickable(true);
            activity.sendCodeButton.setFocusable(true);
            activity.showLoadError(error);
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
