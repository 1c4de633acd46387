/*
 * Handles the waiter home response. An error with code "403" re-enables controls, toasts the
 * message and opens login for the "waiter" role. Other error codes go to refreshDone. A success
 * payload becomes the fragment's homeShopBean, and applyShopStatus runs when that bean's code is
 * "0".
 */
package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeShopWaiterBean;

class WaiterHomeResponseListener implements Response.Listener<String>{

    final HomeShopWaiterFragment fragment;

    WaiterHomeResponseListener(HomeShopWaiterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String s)
    {
        try{
            if(AppUtils.isErrorResponse(s)){
                ErrorBean errorBean = fragment.gson.fromJson(s, ErrorBean.class);
                if("403".equals(errorBean.getCode())){
                    fragment.setControlsEnabled(Boolean.valueOf(true));
                    Toast.makeText(fragment.getActivity(), errorBean.getMessage(), Toast.LENGTH_LONG).show();
                    AppUtils.toLogin(fragment.getActivity(), "waiter");
                } else {
                    fragment.refreshDone(errorBean.getMessage());
                }
            } else {
                // The bean is stored on the fragment before the code check. A response with any
                // code other than "0" still replaces homeShopBean even though applyShopStatus is
                // skipped.
                fragment.homeShopBean = fragment.gson.fromJson(s, HomeShopWaiterBean.class);
                if("0".equals(fragment.homeShopBean.getCode())){
                    fragment.applyShopStatus(fragment.homeShopBean);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
