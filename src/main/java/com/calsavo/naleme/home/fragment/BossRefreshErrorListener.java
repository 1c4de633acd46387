/*
 * Passes a VolleyError from a boss fragment refresh request to showError. Exceptions from
 * showError are printed so they do not escape the Volley callback.
 */
package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BossRefreshErrorListener implements Response.ErrorListener{

    final HomeShopBossFragment fragment;

    BossRefreshErrorListener(HomeShopBossFragment fragment)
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
