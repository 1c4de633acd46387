/*
 * Handles a refresh response for the boss fragment's checked list. It has the same 403, login and
 * toast path as BossExamineLoadListener but different callbacks. Other error codes go to
 * onCheckedListFailed, and a ShopExamineBean with code "0" goes to onCheckedListLoaded.
 */
package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopExamineBean;

class BossExamineRefreshListener implements Response.Listener<String>{

    final HomeShopBossFragment fragment;

    BossExamineRefreshListener(HomeShopBossFragment fragment)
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
                    fragment.onCheckedListFailed(errorBean.getMessage());
                }
            } else {
                ShopExamineBean shopExamineBean = fragment.gson.fromJson(s, ShopExamineBean.class);
                // Codes other than "0" reach no callback. Any Gson or callback exception is
                // printed and swallowed, so the fragment is not told the refresh ended.
                if("0".equals(shopExamineBean.getCode())){
                    fragment.onCheckedListLoaded(shopExamineBean);
                }
            }

        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

}
