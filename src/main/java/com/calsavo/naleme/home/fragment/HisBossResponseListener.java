/*
 * Volley success callback for HomeDetailsHisactBossFragment. A reply not flagged by
 * AppUtils.isErrorResponse is parsed as HomeDetailsHisBossBean and, with code "0", shown. A
 * flagged reply is parsed as ErrorBean and routed by its code.
 */
package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeDetailsHisBossBean;

final class HisBossResponseListener
  implements Response.Listener<String>
{
  final HomeDetailsHisactBossFragment fragment;

  HisBossResponseListener(HomeDetailsHisactBossFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(String response)
  {
    try
    {
      HomeDetailsHisBossBean hisBossBean;
      if (!AppUtils.isErrorResponse(response))
      {
        hisBossBean = this.fragment.gson.fromJson(response, HomeDetailsHisBossBean.class);
        // A code other than "0" in a non-error reply does nothing, so the shown data stays as it
        // was.
        if ("0".equals(hisBossBean.getCode()))
          this.fragment.showData(hisBossBean);
        return;
      }
      ErrorBean errorBean = this.fragment.gson.fromJson(response, ErrorBean.class);
      // Code "403" sets loading, shows the server message and hands off to the "boss" login. Every
      // other code goes to onFailure.
      if ("403".equals(errorBean.getCode()))
      {
        this.fragment.setLoading(true);
        Toast.makeText(this.fragment.getActivity(), errorBean.getMessage(), Toast.LENGTH_LONG).show();
        AppUtils.toLogin(this.fragment.getActivity(), "boss");
        return;
      }
      this.fragment.onFailure(errorBean.getMessage());
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
