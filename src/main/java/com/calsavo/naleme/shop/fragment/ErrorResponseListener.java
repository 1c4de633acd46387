/*
 * Handles a Volley string response by parsing the body as an ErrorBean and routing on its code.
 * Code "0" goes to onDeleteSuccess, "403" sends the user to log in again, and any other code
 * passes the message to onError. Each callback runs in its own try, and the outer catch covers
 * parsing, so no exception ever reaches Volley.
 */
package com.calsavo.naleme.shop.fragment;

import android.view.View;
import android.widget.Toast;

import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;

class ErrorResponseListener implements com.android.volley.Response.Listener<String> {
    final ShopExamineOKFragment fragment;

    ErrorResponseListener(ShopExamineOKFragment shopExamineOKFragment) {
        this.fragment = shopExamineOKFragment;
    }

    @Override
    public void onResponse(String string) {
        try {
            // A body that Gson cannot parse throws here, and the outer catch only prints it, so no
            // callback runs and the screen is left as it was.
            ErrorBean errorBean = this.fragment.gson.fromJson(string, ErrorBean.class);
            if ("0".equals(errorBean.getCode())) {
                try {
                    this.fragment.onDeleteSuccess(errorBean);
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            // "403" hides the share layout and calls toLogin with
            // "boss". onError is skipped.
            if ("403".equals(errorBean.getCode())) {
                this.fragment.shareLayout.setVisibility(View.INVISIBLE);
                Toast.makeText(this.fragment.getActivity(), com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG).show();
                AppUtils.toLogin(this.fragment.getActivity(), "boss");
                return;
            }
            try {
                this.fragment.onError(errorBean.getMessage());
            }
            catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
