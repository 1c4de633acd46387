/*
 * Volley error callback for the ShopInforWaiter request; it routes the error through
 * ShopInforWaiterActivity's static deliverError and prints anything thrown, so the exception stops
 * here.
 */
package com.calsavo.naleme.shop.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShopInforWaiterErrorListener implements Response.ErrorListener {

    final ShopInforWaiterActivity activity;

    ShopInforWaiterErrorListener(ShopInforWaiterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {
            ShopInforWaiterActivity.deliverError(this.activity, volleyError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
