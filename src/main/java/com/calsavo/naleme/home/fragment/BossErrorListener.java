/*
 * Forwards a failed Volley request from HomeShopBossFragment to the fragment's showError. Any
 * exception thrown by showError is printed rather than passed back to Volley.
 */
package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BossErrorListener implements Response.ErrorListener{

    final HomeShopBossFragment fragment;

    BossErrorListener(HomeShopBossFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        try
        {
            fragment.showError(error);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
