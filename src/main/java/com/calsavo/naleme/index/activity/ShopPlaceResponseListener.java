/*
 * Hides shareLayout before parsing the shop-place response. Code "0" passes the bean to the
 * activity's fillPlaces, and any other code shows the server message. Unlike
 * ScopeResponseListener, it does not re-enable the form.
 */
package com.calsavo.naleme.index.activity;

import android.view.View;

import com.android.volley.Response;
import com.calsavo.naleme.utils.bean.ShopPlaceBean;

class ShopPlaceResponseListener implements Response.Listener<String> {

    final RegisterBossActivity activity;

    ShopPlaceResponseListener(RegisterBossActivity activity){
        this.activity = activity;
    }

    @Override
    public void onResponse(String json) {
        try{
            activity.shareLayout.setVisibility(View.INVISIBLE);
            ShopPlaceBean bean = activity.gson.fromJson(json, ShopPlaceBean.class);
            if("0".equals(bean.getCode())){
                activity.fillPlaces(bean);
            }else{
                activity.showErrorToast(bean.getMessage());
            }
        }catch(Exception er){
            er.printStackTrace();
        }
    }
}
