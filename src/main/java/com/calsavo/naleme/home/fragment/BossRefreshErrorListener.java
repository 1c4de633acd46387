package com.calsavo.naleme.home.fragment;

import com.android.volley.aa;
import com.android.volley.u;

/**
 * Forwards request errors to showError, just as BossErrorListener does. Exceptions are only
 * printed.
 */
class BossRefreshErrorListener implements u{

    final HomeShopBossFragment fragment;

    BossRefreshErrorListener(HomeShopBossFragment homeshopbossfragment)
    {
        fragment = homeshopbossfragment;
    }

    @Override
    public void a(aa volleyerror)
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
