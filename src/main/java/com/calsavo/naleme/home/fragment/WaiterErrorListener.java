/*
 * Volley error callback for HomeUserWaiterFragment: it passes the VolleyError to the fragment's
 * showError, and an exception from that call is only printed.
 */
package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class WaiterErrorListener
  implements Response.ErrorListener
{
  final HomeUserWaiterFragment fragment;

  WaiterErrorListener(HomeUserWaiterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onErrorResponse(VolleyError error)
  {
    try
    {
      this.fragment.showError(error);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
