package com.calsavo.naleme.home.fragment;

import com.android.volley.aa;
import com.android.volley.u;

/**
 * Forwards request errors to showRequestError. Exceptions from it are printed, not rethrown.
 */
class WaiterOtherErrorListener implements u{

    final HomeShopWaiterFragment fragment;

    WaiterOtherErrorListener(HomeShopWaiterFragment homeshopwaiterfragment)
    {
        fragment = homeshopwaiterfragment;
    }

    @Override
    public void a(aa volleyerror)
    {
        try
        {
            fragment.showRequestError(volleyerror);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
