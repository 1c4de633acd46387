/*
 * Volley error callback for HomeQueryBossFragment: it passes the VolleyError to the fragment's
 * showError, and an exception from that call is only printed.
 */
package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class QueryBossErrorListener
  implements Response.ErrorListener
{
  final HomeQueryBossFragment fragment;

  QueryBossErrorListener(HomeQueryBossFragment fragment)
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
