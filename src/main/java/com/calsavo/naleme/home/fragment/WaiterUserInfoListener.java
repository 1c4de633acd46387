package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.UserInforBean;

/**
 * Volley success callback for the waiter's user info request.
 */
final class WaiterUserInfoListener
  implements Response.Listener<String>
{
  final HomeUserWaiterFragment fragment;

  WaiterUserInfoListener(HomeUserWaiterFragment paramHomeUserWaiterFragment)
  {
    this.fragment = paramHomeUserWaiterFragment;
  }

  @Override
  public void onResponse(String paramString)
  {
    try
    {
      UserInforBean localUserInforBean;
      // A non-error body whose code is not "0" leaves the screen unchanged.
      if (!AppUtils.isErrorResponse(paramString))
      {
        localUserInforBean = this.fragment.gson.fromJson(paramString, UserInforBean.class);
        if ("0".equals(localUserInforBean.getCode()))
          this.fragment.setUserInfo(localUserInforBean);
      }
      else
      {
        ErrorBean localErrorBean = this.fragment.gson.fromJson(paramString, ErrorBean.class);
        // "403" re-enables items and hands off to AppUtils.toLogin. Any other code passes the
        // server message to the fragment's handleUploadResult.
        if ("403".equals(localErrorBean.getCode()))
        {
          this.fragment.setItemsEnabled(Boolean.valueOf(true));
          Toast.makeText(this.fragment.getActivity(), localErrorBean.getMessage(), 1).show();
          AppUtils.toLogin(this.fragment.getActivity(), "waiter");
          return;
        }
        this.fragment.handleUploadResult(localErrorBean.getMessage());
        return;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

}
