/*
 * Volley error callback for the ShopPointDetailBoss request; it forwards the error to
 * ShopPointDetailBossActivity's static deliverError, and any exception from that call is printed
 * and stops here.
 */
package com.calsavo.naleme.shop.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShopPointDetailBossErrorListener implements Response.ErrorListener {

    final ShopPointDetailBossActivity activity;

    ShopPointDetailBossErrorListener(ShopPointDetailBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {
            ShopPointDetailBossActivity.deliverError(this.activity, volleyError);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
