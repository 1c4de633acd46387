/*
 * Handles a Volley string response for the fragment in two shapes. AppUtils.isErrorResponse
 * decides which shape to parse. A list body with code "0" reaches onWaiterListLoaded. An error
 * body either sends the user to log in again on "403" or hands its message to onError. Failures
 * inside a callback are caught around that call alone, while parse failures fall to the outer
 * catch; every exception is only printed.
 */
package com.calsavo.naleme.shop.fragment;

import android.widget.Toast;

import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopExamineBean;

class ShopExamineResponseListener implements com.android.volley.Response.Listener<String> {
    final ShopExamineOKFragment fragment;

    ShopExamineResponseListener(ShopExamineOKFragment shopExamineOKFragment) {
        this.fragment = shopExamineOKFragment;
    }

    @Override
    public void onResponse(String string) {
        try {
            // Only bodies that isErrorResponse rejects are parsed as ShopExamineBean.
            if (!AppUtils.isErrorResponse(string)) {
                ShopExamineBean shopExamineBean = this.fragment.gson.fromJson(string, ShopExamineBean.class);
                // Any other code in a list body is dropped silently: nothing is loaded, shown or
                // reported.
                if ("0".equals(shopExamineBean.getCode())) {
                    try {
                        this.fragment.onWaiterListLoaded(shopExamineBean);
                        return;
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                        return;
                    }
                }
            } else {
                ErrorBean errorBean = this.fragment.gson.fromJson(string, ErrorBean.class);
                // "403" sets the fragment's loading state, shows a toast and calls toLogin
                // with "boss". onError is not called.
                if ("403".equals(errorBean.getCode())) {
                    try {
                        // This is wrapped separately, so even if setLoading throws, the user still
                        // sees the toast and is sent to login.
                        this.fragment.setLoading(true);
                    }
                    catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    Toast.makeText(this.fragment.getActivity(), com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG).show();
                    AppUtils.toLogin(this.fragment.getActivity(), "boss");
                    return;
                }
                try {
                    this.fragment.onError(errorBean.getMessage());
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
