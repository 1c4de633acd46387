/*
 * Volley success callback for the waiter's user info in HomeUserWaiterFragment. A reply not
 * flagged by AppUtils.isErrorResponse is parsed as UserInforBean and, with code "0", passed to
 * setUserInfo. A flagged reply is parsed as ErrorBean and routed by its code. Any exception, such
 * as a JSON parse failure from gson, is only printed.
 */
package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.UserInforBean;

final class WaiterUserInfoListener
  implements Response.Listener<String>
{
  final HomeUserWaiterFragment fragment;

  WaiterUserInfoListener(HomeUserWaiterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(String response)
  {
    try
    {
      UserInforBean userInforBean;
      if (!AppUtils.isErrorResponse(response))
      {
        userInforBean = this.fragment.gson.fromJson(response, UserInforBean.class);
        // Other codes in a non-error reply leave the fragment unchanged.
        if ("0".equals(userInforBean.getCode()))
          this.fragment.setUserInfo(userInforBean);
      }
      else
      {
        ErrorBean errorBean = this.fragment.gson.fromJson(response, ErrorBean.class);
        // "403" re-enables items and hands off to AppUtils.toLogin. Any other code passes the
        // server message to the fragment's onRequestFailed.
        if ("403".equals(errorBean.getCode()))
        {
          this.fragment.setItemsEnabled(Boolean.valueOf(true));
          // The server message shows as a long toast before the login screen opens.
          Toast.makeText(this.fragment.getActivity(), errorBean.getMessage(), Toast.LENGTH_LONG).show();
          AppUtils.toLogin(this.fragment.getActivity(), "waiter");
          return;
        }
        this.fragment.onRequestFailed(errorBean.getMessage());
        return;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

}
