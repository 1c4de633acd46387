package com.calsavo.naleme.home.fragment;

import com.android.volley.aa;
import com.android.volley.u;

/**
 * Forwards a request error to the boss fragment's showError. Exceptions thrown there are printed,
 * not rethrown.
 */
class BossErrorListener implements u{

    final HomeShopBossFragment fragment;

    BossErrorListener(HomeShopBossFragment homeshopbossfragment)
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
