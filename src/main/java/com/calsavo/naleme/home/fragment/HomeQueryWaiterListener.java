/*
 * Routes the waiter home response through the fragment's gson, choosing HomeQueryWaiterBean or
 * ErrorBean by AppUtils.isErrorResponse. Each branch returns, so at most one of bindData, the
 * relogin path or onLoadFailed runs for a response.
 */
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

  HomeQueryWaiterListener(HomeQueryWaiterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onResponse(String response)
  {
    try
    {
      if (!AppUtils.isErrorResponse(response))
      {
        HomeQueryWaiterBean queryWaiterBean = this.fragment.gson.fromJson(response, HomeQueryWaiterBean.class);
        if ("0".equals(queryWaiterBean.getCode()))
          this.fragment.bindData(queryWaiterBean);
        // Returns even when the code is not "0", so a success body never falls into the error
        // handling below.
        return;
      }
      ErrorBean errorBean = this.fragment.gson.fromJson(response, ErrorBean.class);
      if ("403".equals(errorBean.getCode()))
      {
        this.fragment.setLoadingState(true);
        // Unlike the boss listeners, this toast shows the server's message. Both calls need
        // getActivity, so the fragment must still be attached.
        Toast.makeText(this.fragment.getActivity(), errorBean.getMessage(), Toast.LENGTH_LONG).show();
        AppUtils.toLogin(this.fragment.getActivity(), "waiter");
        return;
      }
      // Reached for every other error code, including an ErrorBean whose code field is absent.
      this.fragment.onLoadFailed(errorBean.getMessage());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
