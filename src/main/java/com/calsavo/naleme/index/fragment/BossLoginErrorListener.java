/*
 * Volley error callback for the boss login request; it forwards the VolleyError to
 * IndexMainBossFragment.showLoginError and prints any exception instead of letting it reach
 * Volley.
 */
package com.calsavo.naleme.index.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BossLoginErrorListener
  implements Response.ErrorListener
{
  final IndexMainBossFragment fragment;

  BossLoginErrorListener(IndexMainBossFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onErrorResponse(VolleyError error)
  {
    try {
      fragment.showLoginError(error);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
}
