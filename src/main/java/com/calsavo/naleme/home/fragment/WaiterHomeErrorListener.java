package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Forwards request errors to showRequestError. Any exception it throws is printed and dropped.
 */
class WaiterHomeErrorListener implements Response.ErrorListener{

    final HomeShopWaiterFragment fragment;

    WaiterHomeErrorListener(HomeShopWaiterFragment homeshopwaiterfragment)
    {
        fragment = homeshopwaiterfragment;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror)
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
