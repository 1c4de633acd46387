/*
 * Parses the boss fragment's waiter-list response. Error payloads become an ErrorBean, and every
 * code but "403" sends the server message to onWaiterListFailed. Other payloads become a
 * ShopExamineBean, which reaches onWaiterListLoaded only when its code is the string "0". Parse or
 * callback exceptions are printed and swallowed.
 */
package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopExamineBean;

class BossShopExamineListener implements Response.Listener<String>{

    final HomeShopBossFragment fragment;

    BossShopExamineListener(HomeShopBossFragment fragment)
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
                // 403 is handled by the shared forbidden handler for the boss role
                if("403".equals(errorBean.getCode())){
                    // The 403 path sets the loading state to true, toasts the message and then
                    // opens login with the "boss" role, in that order.
                    fragment.setLoadingState(Boolean.valueOf(true));
                    Toast.makeText(fragment.getActivity(), errorBean.getMessage(), Toast.LENGTH_LONG).show();
                    AppUtils.toLogin(fragment.getActivity(), "boss");
                } else {
                    fragment.onWaiterListFailed(errorBean.getMessage());
                }
            } else {
                ShopExamineBean shopExamineBean = fragment.gson.fromJson(s, ShopExamineBean.class);
                // Any other success code produces no callback, so the fragment's list is left as
                // it was.
                if("0".equals(shopExamineBean.getCode())){
                    fragment.onWaiterListLoaded(shopExamineBean);
                }
            }
        }
        catch(Exception e){
            e.printStackTrace();
        }
    }
}
