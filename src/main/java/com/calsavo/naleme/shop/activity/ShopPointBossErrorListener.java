/*
 * Volley error callback for the ShopPointBoss request; it hands the error to
 * ShopPointBossActivity's static deliverError and prints any exception from that call.
 */
package com.calsavo.naleme.shop.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShopPointBossErrorListener implements Response.ErrorListener {

    final ShopPointBossActivity activity;

    ShopPointBossErrorListener(ShopPointBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {
            ShopPointBossActivity.deliverError(this.activity, volleyError);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
