/*
 * Gives a Volley request error to the fragment's showVolleyError, catching and printing anything
 * it throws. No paging state is touched here.
 */
package com.calsavo.naleme.shop.fragment;

import com.android.volley.VolleyError;

class VolleyErrorListener implements com.android.volley.Response.ErrorListener {
    final ShopExamineOKFragment fragment;

    VolleyErrorListener(ShopExamineOKFragment shopExamineOKFragment) {
        this.fragment = shopExamineOKFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            this.fragment.showVolleyError(error);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
