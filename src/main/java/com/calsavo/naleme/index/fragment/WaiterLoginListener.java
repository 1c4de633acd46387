/*
 * Routes the waiter login response by code, parsing it with the fragment's Gson. Non-error bodies
 * become a LoginBossBean, and only code "0" reaches onLoginSuccess; other codes trigger no
 * callback. Error bodies become an ErrorBean. Code 403 re-enables inputs, shows the relogin toast
 * and calls AppUtils.toLogin with "waiter". Every other code passes the server message to
 * onLoginFailed, with no separate 4036 case.
 */
package com.calsavo.naleme.index.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.LoginBossBean;

class WaiterLoginListener
  implements Response.Listener<String>
{
  final IndexMainWaiterFragment fragment;

  WaiterLoginListener(IndexMainWaiterFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onResponse(String response)
  {
    try {
      boolean isError = AppUtils.isErrorResponse(response);
      LoginBossBean dataBean;
      if (!isError) {
        dataBean = fragment.gson.fromJson(response, LoginBossBean.class);
        
        String code = dataBean.getCode();

        if ("0".equals(code))
          fragment.onLoginSuccess(dataBean);
      }
      else {
        ErrorBean errorBean = fragment.gson.fromJson(response, ErrorBean.class);
        String code = errorBean.getCode();
        if ("403".equals(code)) {
          fragment.setViewsEnabled(true);
          Toast.makeText(fragment.getActivity(), 
            com.calsavo.naleme.R.string.shop_relogin, 
            Toast.LENGTH_LONG).show();
          AppUtils.toLogin(fragment.getActivity(), "waiter");
        } else {
          fragment.onLoginFailed(errorBean.getMessage());
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
}
