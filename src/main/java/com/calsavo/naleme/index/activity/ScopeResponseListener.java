/*
 * Hides shareLayout and re-enables the form before parsing, so the loading state ends even when
 * parsing throws. Code "0" fills the scope buttons from the bean, and any other code shows the
 * server message as a toast.
 */
package com.calsavo.naleme.index.activity;

import android.view.View;

import com.android.volley.Response;
import com.calsavo.naleme.utils.bean.RegeditScopebean;

class ScopeResponseListener implements Response.Listener<String> {

    final RegisterBossActivity activity;

    ScopeResponseListener(RegisterBossActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String json) {
        try{
            activity.shareLayout.setVisibility(View.INVISIBLE);
            activity.setFormEnabled(true);
            RegeditScopebean bean = activity.gson.fromJson(json, RegeditScopebean.class);
            if("0".equals(bean.getCode())){
                activity.fillScopeButtons(bean);
            }else{
                activity.showErrorToast(bean.getMessage());
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
