/*
 * Passes a VolleyError from the waiter-list request to showRequestError and prints any exception
 * it throws.
 */
package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WaiterOtherErrorListener implements Response.ErrorListener{

    final HomeShopWaiterFragment fragment;

    WaiterOtherErrorListener(HomeShopWaiterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        try
        {
            fragment.showRequestError(error);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
