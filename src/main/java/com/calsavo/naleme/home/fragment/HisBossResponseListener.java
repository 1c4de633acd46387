package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeDetailsHisBossBean;

/**
 * Volley success callback for the boss history details.
 */
final class HisBossResponseListener
  implements Response.Listener<String>
{
  final HomeDetailsHisactBossFragment fragment;

  HisBossResponseListener(HomeDetailsHisactBossFragment paramHomeDetailsHisactBossFragment)
  {
    this.fragment = paramHomeDetailsHisactBossFragment;
  }

  @Override
  public void onResponse(String paramString)
  {
    try
    {
      HomeDetailsHisBossBean localHomeDetailsHisBossBean;
      if (!AppUtils.isErrorResponse(paramString))
      {
        localHomeDetailsHisBossBean = this.fragment.gson.fromJson(paramString, HomeDetailsHisBossBean.class);
        // A non-error body whose code is not "0" returns without touching the fragment.
        if ("0".equals(localHomeDetailsHisBossBean.getCode()))
          this.fragment.showData(localHomeDetailsHisBossBean);
        return;
      }
      ErrorBean localErrorBean = this.fragment.gson.fromJson(paramString, ErrorBean.class);
      // "403" calls setLoading(true), shows a toast and hands off to AppUtils.toLogin with "boss".
      // Other codes pass the server message to onFailure.
      if ("403".equals(localErrorBean.getCode()))
      {
        this.fragment.setLoading(true);
        Toast.makeText(this.fragment.getActivity(), localErrorBean.getMessage(), 1).show();
        AppUtils.toLogin(this.fragment.getActivity(), "boss");
        return;
      }
      this.fragment.onFailure(localErrorBean.getMessage());
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
