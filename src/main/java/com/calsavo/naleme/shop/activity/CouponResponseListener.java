/*
 * Handles the coupon request's raw string response. Success-shaped bodies are parsed into
 * CouponBean and bound only when the code is "0"; error bodies lead to a relogin or an error
 * message.
 */
package com.calsavo.naleme.shop.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.CouponBean;
import com.calsavo.naleme.utils.bean.ErrorBean;

class CouponResponseListener implements Response.Listener<String> {

    final ShopCouponActivity activity;

    CouponResponseListener(ShopCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String s) {
        try {
            if (!AppUtils.isErrorResponse(s)) {
                CouponBean bean = this.activity.gson.fromJson(s, CouponBean.class);
                // Any other code in a success-shaped body is dropped without feedback.
                if ("0".equals(bean.getCode())) {
                    this.activity.bindData(bean);
                }
            } else {
                ErrorBean bean = this.activity.gson.fromJson(s, ErrorBean.class);
                if ("403".equals(bean.getCode())) {
                    this.activity.setLoading(true);
                    Toast.makeText(this.activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG).show();
                    // The login role comes from the activity's type: one that parses to 1 picks
                    // "boss" and any other number "waiter". A non-numeric type throws here, and
                    // the outer catch skips the login.
                    AppUtils.toLogin(this.activity, 1 == Integer.valueOf(this.activity.type) ? "boss" : "waiter");
                } else
                    this.activity.showErrorMessage(bean.getMessage());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
