/*
 * Turns the ShopInforBoss response string into updates on ShopInforBossActivity. Success-shaped
 * bodies are parsed into ShopInforBossBean and bound when the code is "0". Error bodies are parsed
 * into ErrorBean: "403" marks loading, shows the relogin toast and opens the boss login, and any
 * other code shows the server's message. Each call on the activity has its own try, so a failure
 * there is printed without reaching the outer handler.
 */
package com.calsavo.naleme.shop.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopInforBossBean;

class ShopInforBossResponseListener implements Response.Listener<String> {

    final ShopInforBossActivity activity;

    ShopInforBossResponseListener(ShopInforBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        try {
            if (!AppUtils.isErrorResponse(s)) {
                ShopInforBossBean bean = this.activity.gson.fromJson(s, ShopInforBossBean.class);
                // A success-shaped body with any code other than "0" is ignored.
                if ("0".equals(bean.getCode())) {
                    try {
                        this.activity.bindData(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ErrorBean bean = this.activity.gson.fromJson(s, ErrorBean.class);
                if ("403".equals(bean.getCode())) {
                    // This is guarded separately so the toast and the boss relogin still run even
                    // if setLoading throws.
                    try {
                        this.activity.setLoading(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(this.activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG).show();
                    AppUtils.toLogin(this.activity, "boss");
                } else {
                    try {
                        this.activity.showErrorMessage(bean.getMessage());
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
