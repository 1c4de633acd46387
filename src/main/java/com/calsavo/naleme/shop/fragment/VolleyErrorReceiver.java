package com.calsavo.naleme.shop.fragment;

import com.android.volley.aa;

/**
 * Hands network errors to showVolleyError. Exceptions are printed, so the callback never throws.
 */
class VolleyErrorReceiver implements com.android.volley.u {
    final ShopExamineOKFragment fragment;

    VolleyErrorReceiver(ShopExamineOKFragment shopExamineOKFragment) {
        this.fragment = shopExamineOKFragment;
    }

    @Override
    public void a(aa error) {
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
