/*
 * Volley success callback for HomeQueryBossFragment. It stops the tabHelper refresh first, then
 * shows a HomeQueryBossBean whose code is "0". Otherwise the same string is parsed as ErrorBean:
 * "403" shows the message and goes to the boss login, and other codes go to onFailure.
 */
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

  QueryBossResponseListener(HomeQueryBossFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(String response)
  {
    try
    {
      // tabHelper may be null here, and the check lets the reply still be handled without it.
      if (this.fragment.tabHelper != null)
        this.fragment.tabHelper.stopRefresh();
      if (!AppUtils.isErrorResponse(response))
      {
        HomeQueryBossBean queryBossBean = this.fragment.gson.fromJson(response, HomeQueryBossBean.class);
        if ("0".equals(queryBossBean.getCode()))
        {
          this.fragment.showData(queryBossBean);
          return;
        }
      }
        // This line is also reached by a non-error reply whose code is not "0", which is then read
        // a second time as ErrorBean.
        ErrorBean errorBean = this.fragment.gson.fromJson(response, ErrorBean.class);
        if ("403".equals(errorBean.getCode()))
        {
          this.fragment.setLoading(true);
          Toast.makeText(this.fragment.getActivity(), errorBean.getMessage(), Toast.LENGTH_LONG).show();
          AppUtils.toLogin(this.fragment.getActivity(), "boss");
          return;
        }
        this.fragment.onFailure(errorBean.getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
