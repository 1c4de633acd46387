/*
 * Handles the exit request's response, reaching the waiter fragment through the click listener
 * that built the request. An error with code "403" hides shareLayout, toasts the message and opens
 * login for the "waiter" role. Other error codes go to refreshDone. A ShopWaiterExitBean with code
 * "0" is passed to handleExitResult. Any other success code, parse failure or callback exception
 * leaves the fragment without a callback.
 */
package com.calsavo.naleme.home.fragment;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopWaiterExitBean;

class WaiterExitResponseListener
        implements Response.Listener<String>{

    final WaiterExitClickListener clickListener;

    WaiterExitResponseListener(WaiterExitClickListener waiterExitClickListener)
    {
        clickListener = waiterExitClickListener;
    }

    @Override
    public void onResponse(String s)
    {
        try{
            if(AppUtils.isErrorResponse(s)){
                ErrorBean errorBean = clickListener.fragment.gson.fromJson(s, ErrorBean.class);
                if("403".equals(errorBean.getCode())){
                    clickListener.fragment.shareLayout.setVisibility(View.INVISIBLE);
                    Toast.makeText(clickListener.fragment.getActivity(), errorBean.getMessage(), Toast.LENGTH_LONG).show();
                    AppUtils.toLogin(clickListener.fragment.getActivity(), "waiter");
                } else {
                    clickListener.fragment.refreshDone(errorBean.getMessage());
                }
            } else {
                ShopWaiterExitBean shopWaiterExitBean = clickListener.fragment.gson.fromJson(s, ShopWaiterExitBean.class);
                if("0".equals(shopWaiterExitBean.getCode())){
                    clickListener.fragment.handleExitResult(shopWaiterExitBean);
                }
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
