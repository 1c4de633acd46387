/*
 * Routes the ShopInforWaiter response into ShopInforWaiterActivity through its static deliver
 * methods, passing the activity explicitly. Success-shaped bodies are parsed with the same
 * ShopInforBossBean type the boss screen uses. Code "0" delivers that bean, and any other code
 * delivers the bean's message as text. Error bodies are parsed into ErrorBean: "403" sets the
 * loading state, shows the relogin toast and opens the waiter login, and any other code delivers
 * the error message.
 */
package com.calsavo.naleme.shop.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopInforBossBean;

class ShopInforWaiterResponseListener implements Response.Listener<String> {

    final ShopInforWaiterActivity activity;

    ShopInforWaiterResponseListener(ShopInforWaiterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        try {
            if (!AppUtils.isErrorResponse(s)) {
                ShopInforBossBean bean = this.activity.gson.fromJson(s, ShopInforBossBean.class);
                if ("0".equals(bean.getCode())) {
                    try {
                        ShopInforWaiterActivity.deliverShopInfo(this.activity, bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unlike the silent non-"0" case in the boss listeners, a non-"0" code here
                    // still passes its message on for display.
                    try {
                        ShopInforWaiterActivity.deliverStringResponse(this.activity, bean.getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ErrorBean bean = this.activity.gson.fromJson(s, ErrorBean.class);
                if ("403".equals(bean.getCode())) {
                    try {
                        // This is guarded separately so the toast and the waiter relogin still run
                        // even if setLoadingState throws.
                        ShopInforWaiterActivity.deliverLoadingState(this.activity, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(this.activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG).show();
                    // Relogin here always uses the "waiter" role, with no activity field involved.
                    AppUtils.toLogin(this.activity, "waiter");
                } else {
                    try {
                        ShopInforWaiterActivity.deliverStringResponse(this.activity, bean.getMessage());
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
