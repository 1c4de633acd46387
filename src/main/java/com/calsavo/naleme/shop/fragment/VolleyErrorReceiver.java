package com.calsavo.naleme.shop.fragment;

import com.android.volley.VolleyError;

/**
 * Hands network errors to showVolleyError. Exceptions are printed, so the callback never throws.
 */
class VolleyErrorReceiver implements com.android.volley.Response.ErrorListener {
    final ShopExamineOKFragment fragment;

    VolleyErrorReceiver(ShopExamineOKFragment shopExamineOKFragment) {
        this.fragment = shopExamineOKFragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            // Only the next-page load uses this listener, and it advanced the page first; the page
            // is handed back so the next pull asks for the same page again.
            this.fragment.page--;
            this.fragment.showVolleyError(error);
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
