package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeQueryBossBean;

final class QueryBossResponseListener
  implements Response.Listener<String>
{
  final HomeQueryBossFragment fragment;

  QueryBossResponseListener(HomeQueryBossFragment paramHomeQueryBossFragment)
  {
    this.fragment = paramHomeQueryBossFragment;
  }

  @Override
  public void onResponse(String paramString)
  {
    try
    {
      // The refresh indicator stops on every response, before the body is checked. tabHelper may
      // be null here, hence the check.
      if (this.fragment.tabHelper != null)
        this.fragment.tabHelper.stopRefresh();
      if (!AppUtils.isErrorResponse(paramString))
      {
        HomeQueryBossBean localHomeQueryBossBean = this.fragment.gson.fromJson(paramString, HomeQueryBossBean.class);
        // Code "0" shows the data and returns.
        if ("0".equals(localHomeQueryBossBean.getCode()))
        {
          this.fragment.showData(localHomeQueryBossBean);
          return;
        }
      }
        // A non-"0" body is parsed again as ErrorBean. "403" goes to AppUtils.toLogin with "boss",
        // and any other code goes to onFailure with the message.
        ErrorBean localErrorBean = this.fragment.gson.fromJson(paramString, ErrorBean.class);
        if ("403".equals(localErrorBean.getCode()))
        {
          this.fragment.setLoading(true);
          Toast.makeText(this.fragment.getActivity(), localErrorBean.getMessage(), 1).show();
          AppUtils.toLogin(this.fragment.getActivity(), "boss");
          return;
        }
        this.fragment.onFailure(localErrorBean.getMessage());
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
