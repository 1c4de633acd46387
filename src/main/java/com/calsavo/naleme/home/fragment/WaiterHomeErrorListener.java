/*
 * Sends a VolleyError from the waiter home request to the fragment's showRequestError. Exceptions
 * raised there are printed rather than rethrown.
 */
package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WaiterHomeErrorListener implements Response.ErrorListener{

    final HomeShopWaiterFragment fragment;

    WaiterHomeErrorListener(HomeShopWaiterFragment fragment)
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
