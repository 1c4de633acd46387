/*
 * Hands a VolleyError from the waiter fragment's add request to showError. Exceptions thrown there
 * are printed and swallowed.
 */
package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WaiterAddErrorListener implements Response.ErrorListener
{

    final HomeShopWaiterFragment fragment;

    WaiterAddErrorListener(HomeShopWaiterFragment fragment)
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
