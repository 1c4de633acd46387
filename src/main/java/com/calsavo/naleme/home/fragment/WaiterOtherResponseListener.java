package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.v;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopWaiterOtherBean;

/**
 * Loads the waiter list. A 403 re-enables controls before the waiter-role forbidden handler, and
 * other errors go to showErrorMessage.
 */
class WaiterOtherResponseListener implements v<String>{

    final HomeShopWaiterFragment fragment;

    WaiterOtherResponseListener(HomeShopWaiterFragment homeshopwaiterfragment)
    {
        fragment = homeshopwaiterfragment;
    }

    @Override
    public void a(String s)
    {
        try
        {
            if(AppUtils.isErrorResponse(s)){
                ErrorBean errorBean = fragment.gson.a(s, ErrorBean.class);
                if("403".equals(errorBean.getCode())){
                    fragment.setControlsEnabled(Boolean.valueOf(true));
                    Toast.makeText(fragment.h(), android.R.id.message, 1).show();
                    AppUtils.handleForbidden(fragment.h(), "waiter");
                } else {
                    fragment.showErrorMessage(errorBean.getMessage());
                }
            } else {
                ShopWaiterOtherBean shopWaiterOtherBean = fragment.gson.a(s, ShopWaiterOtherBean.class);
                // Only code "0" reaches showWaiterList; other codes produce no callback.
                if("0".equals(shopWaiterOtherBean.getCode())){
                    fragment.showWaiterList(shopWaiterOtherBean);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }

}
