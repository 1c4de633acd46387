/*
 * Volley error callback for the ShopInforBoss request; it passes the error to the activity's
 * handleVolleyError and prints anything thrown instead of letting it reach Volley.
 */
package com.calsavo.naleme.shop.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ShopInforBossErrorListener implements Response.ErrorListener {

    final ShopInforBossActivity activity;

    ShopInforBossErrorListener(ShopInforBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        try {
            this.activity.handleVolleyError(volleyError);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
