/*
 * Handles the response to the waiter fragment's add request. An error with code "403" makes
 * shareLayout INVISIBLE, so it keeps its layout space, then toasts the message and opens login for
 * the "waiter" role. Other error codes pass the message to refreshDone. A ShopWaiterAddBean with
 * code "0" goes to showAddedShop, and any other code reaches no callback.
 */
package com.calsavo.naleme.home.fragment;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopWaiterAddBean;

class WaiterAddResponseListener implements Response.Listener<String>{

    final HomeShopWaiterFragment fragment;

    WaiterAddResponseListener(HomeShopWaiterFragment fragment)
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
                    fragment.shareLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(fragment.getActivity(), errorBean.getMessage(), Toast.LENGTH_LONG).show();
                    AppUtils.toLogin(fragment.getActivity(), "waiter");
                } else {
                    fragment.refreshDone(errorBean.getMessage());
                }
            } else {
                ShopWaiterAddBean shopWaiterAddBean = fragment.gson.fromJson(s, ShopWaiterAddBean.class);
                if("0".equals(shopWaiterAddBean.getCode())){
                    fragment.showAddedShop(shopWaiterAddBean);
                }
            }
        }
        catch(Exception e)
        {
            // Gson failures and callback exceptions all end here, so refreshDone is not called for
            // them.
            e.printStackTrace();
        }
    }


}
