package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley failure callback. The VolleyError goes to the fragment's showError, and anything thrown
 * there is printed and dropped.
 */
final class CurractBossErrorListener
  implements Response.ErrorListener
{
  final HomeDetailsCurractBossFragment fragment;

  CurractBossErrorListener(HomeDetailsCurractBossFragment paramHomeDetailsCurractBossFragment)
  {
    this.fragment = paramHomeDetailsCurractBossFragment;
  }

  @Override
  public void onErrorResponse(VolleyError paramVolleyError)
  {
    try
    {
      this.fragment.showError(paramVolleyError);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
