package com.calsavo.naleme.home.fragment;

import com.android.volley.aa;
import com.android.volley.u;

/**
 * Reaches the fragment through the click listener that issued the exit request, then calls
 * showRequestError.
 */
class WaiterExitErrorListener implements u{

    final WaiterExitClickListener clickListener;

    WaiterExitErrorListener(WaiterExitClickListener waiterExitClickListener)
    {
        clickListener = waiterExitClickListener;
    }

    @Override
    public void a(aa volleyerror)
    {
        try
        {
            clickListener.fragment.showRequestError(volleyerror);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
