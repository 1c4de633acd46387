package com.calsavo.naleme.shop.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopPointDetailBossBean;

/**
 * Point detail response for the boss role. A success code other than "0" binds nothing and shows
 * no message.
 */
class ShopPointDetailBossResponseListener implements Response.Listener<String> {

    final ShopPointDetailBossActivity activity;

    ShopPointDetailBossResponseListener(ShopPointDetailBossActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onResponse(String s) {
        try {
            if (!AppUtils.isErrorResponse(s)) {
                ShopPointDetailBossBean bean = this.activity.gson.a(s, ShopPointDetailBossBean.class);
                // Putting the constant first keeps a null code from throwing.
                if ("0".equals(bean.getCode())) {
                    try {
                        // A failure while binding is printed here, so it cannot reach the outer
                        // catch.
                        this.activity.bindData(bean);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                ErrorBean bean = this.activity.gson.a(s, ErrorBean.class);
                if ("403".equals(bean.getCode())) {
                    try {
                        // This is guarded separately so the toast and the boss relogin still run
                        // even if setForbidden throws.
                        this.activity.setForbidden(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Toast.makeText(this.activity, android.R.id.message, Toast.LENGTH_LONG).show();
                    AppUtils.reLogin(this.activity, "boss");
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
