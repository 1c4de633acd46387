/*
 * Forwards Volley failures of the version check to IndexMainFragment.onVersionError, printing any
 * exception it throws instead of letting it reach Volley.
 */
package com.calsavo.naleme.index.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class VersionErrorListener
  implements Response.ErrorListener
{
  final IndexMainFragment fragment;

  VersionErrorListener(IndexMainFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onErrorResponse(VolleyError error)
  {
    try {
      fragment.onVersionError(error);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
}
