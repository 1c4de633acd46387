package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.v;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopWaiterAddBean;

/**
 * Handles the add-shop response for the waiter fragment.
 */
class WaiterAddResponseListener implements v<String>{

    final HomeShopWaiterFragment fragment;

    WaiterAddResponseListener(HomeShopWaiterFragment homeshopwaiterfragment)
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
                    // 4 is View.INVISIBLE, so the layout keeps its space while hidden, before the
                    // waiter-role forbidden handler runs.
                    fragment.shareLayout.setVisibility(4);
                    Toast.makeText(fragment.h(), android.R.id.message, 1).show();
                    AppUtils.handleForbidden(fragment.h(), "waiter");
                } else {
                    // Non-403 error codes show the server message.
                    fragment.showErrorMessage(errorBean.getMessage());
                }
            } else {
                ShopWaiterAddBean shopWaiterAddBean = fragment.gson.a(s, ShopWaiterAddBean.class);
                // Only code "0" reaches showAddedShop.
                if("0".equals(shopWaiterAddBean.getCode())){
                    fragment.showAddedShop(shopWaiterAddBean);
                }
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }


}
