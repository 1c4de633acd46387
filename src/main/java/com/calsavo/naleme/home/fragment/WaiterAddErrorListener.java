package com.calsavo.naleme.home.fragment;

import com.android.volley.aa;
import com.android.volley.u;

/**
 * Forwards request errors to showError, whereas the other waiter error listeners call
 * showRequestError.
 */
class WaiterAddErrorListener implements u
{

    final HomeShopWaiterFragment fragment;

    WaiterAddErrorListener(HomeShopWaiterFragment homeshopwaiterfragment)
    {
        fragment = homeshopwaiterfragment;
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
