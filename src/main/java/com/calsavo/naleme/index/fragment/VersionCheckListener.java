/*
 * Version check callback: when AppUtils.isErrorResponse flags the body, the fragment moves on to
 * the login type screen, otherwise it shows the update dialog. Exceptions are only printed.
 */
package com.calsavo.naleme.index.fragment;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;

class VersionCheckListener
  implements Response.Listener<String>
{
  final IndexMainFragment fragment;

  VersionCheckListener(IndexMainFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onResponse(String response)
  {
    try {
      boolean isError = AppUtils.isErrorResponse(response);
      
      if (isError)
        fragment.showLoginTypeFragment();
      else {
        fragment.showUpdateDialog();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
}
