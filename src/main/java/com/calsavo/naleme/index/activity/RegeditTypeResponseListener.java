/*
 * Parses the registration-type response with the activity's Gson. Code "0" hands the bean to the
 * activity to fill its type buttons, and any other code shows the server message as an error
 * toast. Parse failures are only printed.
 */
package com.calsavo.naleme.index.activity;

import com.android.volley.Response;
import com.calsavo.naleme.utils.bean.RegeditTypeBean;

class RegeditTypeResponseListener implements Response.Listener<String> {

    final RegisterBossActivity activity;

    RegeditTypeResponseListener(RegisterBossActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String json) {
        try{
            RegeditTypeBean bean = activity.gson.fromJson(json, RegeditTypeBean.class);
            if("0".equals(bean.getCode())){
                activity.fillTypeButtons(bean);
            }else{
                activity.showErrorToast(bean.getMessage());
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
