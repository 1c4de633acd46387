/*
 * Receives VolleyError for the exit request and reaches the fragment through the owning click
 * listener to call showRequestError. Exceptions are printed.
 */
package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WaiterExitErrorListener implements Response.ErrorListener{

    final WaiterExitClickListener clickListener;

    WaiterExitErrorListener(WaiterExitClickListener waiterExitClickListener)
    {
        clickListener = waiterExitClickListener;
    }

    @Override
    public void onErrorResponse(VolleyError error)
    {
        try
        {
            clickListener.fragment.showRequestError(error);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
