/*
 * Parses the ShopPointBoss response and pushes it into ShopPointBossActivity through static
 * deliver methods. Success-shaped bodies become ShopPointBossBean and are delivered only for code
 * "0". Error bodies become ErrorBean: "403" sets loading, shows the relogin toast and opens the
 * boss login, and other codes deliver the message as text.
 */
package com.calsavo.naleme.shop.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopPointBossBean;

class ShopPointBossResponseListener implements Response.Listener<String> {

    final ShopPointBossActivity activity;

    ShopPointBossResponseListener(ShopPointBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        try {
            if (!AppUtils.isErrorResponse(s)) {
                // The parsed bean is stored on the activity before its code is checked. Every
                // success-shaped response therefore replaces pointBossBean, including ones with a
                // non-"0" code that are otherwise ignored. If parsing throws, the previous value
                // stays.
                this.activity.pointBossBean = this.activity.gson.fromJson(s, ShopPointBossBean.class);
                if ("0".equals(this.activity.pointBossBean.getCode())) {
                    try {
                        ShopPointBossActivity.deliverPointList(this.activity, this.activity.pointBossBean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ErrorBean bean = this.activity.gson.fromJson(s, ErrorBean.class);
                if ("403".equals(bean.getCode())) {
                    try {
                        // This is guarded separately so the toast and the boss relogin still run
                        // even if setLoadingState throws.
                        ShopPointBossActivity.deliverLoadingState(this.activity, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(this.activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG).show();
                    AppUtils.toLogin(this.activity, "boss");
                } else {
                    try {
                        ShopPointBossActivity.deliverStringResponse(this.activity, bean.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
