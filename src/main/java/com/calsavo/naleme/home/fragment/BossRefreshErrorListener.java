package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Forwards request errors to showError, just as BossErrorListener does. Exceptions are only
 * printed.
 */
class BossRefreshErrorListener implements Response.ErrorListener{

    final HomeShopBossFragment fragment;

    BossRefreshErrorListener(HomeShopBossFragment homeshopbossfragment)
    {
        fragment = homeshopbossfragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
    {
        try
        {
            fragment.showError(volleyerror);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
