package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.v;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopExamineBean;

/**
 * Handles responses the same way as BossShopExamineListener, but reports results through the
 * checked-list callbacks.
 */
class BossExamineRefreshListener implements v<String>{

    final HomeShopBossFragment fragment;

    BossExamineRefreshListener(HomeShopBossFragment homeshopbossfragment)
    {
        fragment = homeshopbossfragment;
    }

    @Override
    public void a(String s)
    {
        try{
            if(AppUtils.isErrorResponse(s)){
                ErrorBean errorBean = fragment.gson.a(s, ErrorBean.class);
                if("403".equals(errorBean.getCode())){
                    fragment.setLoadingState(Boolean.valueOf(true));
                    Toast.makeText(fragment.h(), android.R.id.message, 1).show();
                    AppUtils.handleForbidden(fragment.h(), "boss");
                } else {
                    // Any non-403 error code lands here with the server's message.
                    fragment.onCheckedListFailed(errorBean.getMessage());
                }
            } else {
                ShopExamineBean shopExamineBean = fragment.gson.a(s, ShopExamineBean.class);
                // Only code "0" reaches onCheckedListLoaded; other codes in a non-error body
                // produce no callback.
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
