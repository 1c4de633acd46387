/*
 * Routes a Volley string response to the boss fragment's check-list callbacks. Payloads that
 * AppUtils.isErrorResponse flags are parsed as an ErrorBean. Code "403" sets the loading state to
 * true, shows the server message and opens login for the "boss" role. Any other error code passes
 * the message to onCheckListFailed. Other payloads are parsed as a ShopExamineBean and handed to
 * onMessageListLoaded.
 */
package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopExamineBean;

class BossExamineLoadListener implements Response.Listener<String>{

    final HomeShopBossFragment fragment;

    BossExamineLoadListener(HomeShopBossFragment fragment)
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
                    fragment.setLoadingState(Boolean.valueOf(true));
                    Toast.makeText(fragment.getActivity(), errorBean.getMessage(), Toast.LENGTH_LONG).show();
                    AppUtils.toLogin(fragment.getActivity(), "boss");
                } else {
                    fragment.onCheckListFailed(errorBean.getMessage());
                }
            } else {
                ShopExamineBean shopExamineBean = fragment.gson.fromJson(s, ShopExamineBean.class);
                // A success payload whose code is not "0" is dropped without any callback, and
                // parse failures end in the catch below.
                if("0".equals(shopExamineBean.getCode())){
                    fragment.onMessageListLoaded(shopExamineBean);
                }
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}
