/*
 * Volley error callback for the ShopZxingWaiter request; it passes the error to
 * ShopZxingWaiterActivity's static deliverError and prints any exception, so none reaches Volley.
 */
package com.calsavo.naleme.shop.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShopZxingWaiterErrorListener implements Response.ErrorListener {

    final ShopZxingWaiterActivity activity;

    ShopZxingWaiterErrorListener(ShopZxingWaiterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {
            ShopZxingWaiterActivity.deliverError(this.activity, volleyError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
