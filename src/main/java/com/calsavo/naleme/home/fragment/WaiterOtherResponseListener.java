/*
 * Routes each payload by AppUtils.isErrorResponse. Flagged payloads are parsed as an ErrorBean.
 * The rest are parsed as a ShopWaiterOtherBean, which reaches showWaiterList only when its code
 * equals "0". Any exception from Gson or from these fragment calls is printed and swallowed, so
 * the caller sees no failure.
 */
package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopWaiterOtherBean;

/**
 * Loads the waiter list. A 403 re-enables controls before the waiter-role forbidden handler, and
 * other errors go to refreshDone.
 */
class WaiterOtherResponseListener implements Response.Listener<String>{

    final HomeShopWaiterFragment fragment;

    WaiterOtherResponseListener(HomeShopWaiterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String s)
    {
        try
        {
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
                ShopWaiterOtherBean shopWaiterOtherBean = fragment.gson.fromJson(s, ShopWaiterOtherBean.class);
                // With any other code the parsed list is discarded and the fragment gets no
                // callback.
                if("0".equals(shopWaiterOtherBean.getCode())){
                    fragment.showWaiterList(shopWaiterOtherBean);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
