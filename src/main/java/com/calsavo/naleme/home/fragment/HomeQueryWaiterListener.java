package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeQueryWaiterBean;

/**
 * Volley success callback for the waiter home data. Code "0" binds the data, "403" sends the
 * waiter to login, and any other error code only unlocks the screen.
 */
final class HomeQueryWaiterListener
  implements Response.Listener<String>
{
  final HomeQueryWaiterFragment fragment;

  HomeQueryWaiterListener(HomeQueryWaiterFragment paramHomeQueryWaiterFragment)
  {
    this.fragment = paramHomeQueryWaiterFragment;
  }

  @Override
  public void onResponse(String paramString)
  {
    try
    {
      if (!AppUtils.isErrorResponse(paramString))
      {
        HomeQueryWaiterBean localHomeQueryWaiterBean = this.fragment.gson.fromJson(paramString, HomeQueryWaiterBean.class);
        if ("0".equals(localHomeQueryWaiterBean.getCode()))
          this.fragment.bindData(localHomeQueryWaiterBean);
        return;
      }
      ErrorBean localErrorBean = this.fragment.gson.fromJson(paramString, ErrorBean.class);
      if ("403".equals(localErrorBean.getCode()))
      {
        this.fragment.setLoadingState(true);
        Toast.makeText(this.fragment.getActivity(), localErrorBean.getMessage(), Toast.LENGTH_LONG).show();
        AppUtils.toLogin(this.fragment.getActivity(), "waiter");
        return;
      }
      this.fragment.onLoadFailed(localErrorBean.getMessage());
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
