package com.calsavo.naleme.home.fragment;

import com.android.volley.aa;
import com.android.volley.u;

/**
 * Forwards request errors to showRequestError. Any exception it throws is printed and dropped.
 */
class WaiterHomeErrorListener implements u{

    final HomeShopWaiterFragment fragment;

    WaiterHomeErrorListener(HomeShopWaiterFragment homeshopwaiterfragment)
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
