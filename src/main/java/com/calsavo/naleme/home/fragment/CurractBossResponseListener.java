package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeDetailsCurrBossBean;

/**
 * Volley success callback for the current boss activity details.
 */
final class CurractBossResponseListener
  implements Response.Listener<String>
{
  final HomeDetailsCurractBossFragment fragment;

  CurractBossResponseListener(HomeDetailsCurractBossFragment paramHomeDetailsCurractBossFragment)
  {
    this.fragment = paramHomeDetailsCurractBossFragment;
  }

  @Override
  public void onResponse(String paramString)
  {
    try
    {
      HomeDetailsCurrBossBean localHomeDetailsCurrBossBean;
      if (!AppUtils.isErrorResponse(paramString))
      {
        localHomeDetailsCurrBossBean = this.fragment.gson.fromJson(paramString, HomeDetailsCurrBossBean.class);
        // A non-error body whose code is not "0" returns without touching the fragment.
        if ("0".equals(localHomeDetailsCurrBossBean.getCode()))
          this.fragment.showData(localHomeDetailsCurrBossBean);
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
