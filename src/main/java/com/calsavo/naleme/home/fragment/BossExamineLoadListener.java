package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.v;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopExamineBean;

/**
 * A failure goes to onCheckListFailed, while a code "0" success goes to onMessageListLoaded.
 */
class BossExamineLoadListener implements v<String>{

    final HomeShopBossFragment fragment;

    BossExamineLoadListener(HomeShopBossFragment homeshopbossfragment)
    {
        fragment = homeshopbossfragment;
    }

    @Override
    public void a(String s)
    {
        try{
            if(AppUtils.isErrorResponse(s)){
                ErrorBean errorBean = fragment.gson.a(s, ErrorBean.class);
                // A 403 sets the loading state before the boss-role forbidden handler runs.
                if("403".equals(errorBean.getCode())){
                    fragment.setLoadingState(Boolean.valueOf(true));
                    Toast.makeText(fragment.h(), android.R.id.message, 1).show();
                    AppUtils.handleForbidden(fragment.h(), "boss");
                } else {
                    fragment.onCheckListFailed(errorBean.getMessage());
                }
            } else {
                ShopExamineBean shopExamineBean = fragment.gson.a(s, ShopExamineBean.class);
                // Only code "0" counts as success; other codes produce no callback.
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
