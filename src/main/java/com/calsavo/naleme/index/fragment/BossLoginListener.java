/*
 * Parses the boss login response with the fragment's Gson and routes it by code. When
 * AppUtils.isErrorResponse is false, the body becomes a LoginBossBean, and only code "0" reaches
 * handleLoginResponse; other codes trigger no callback. Error bodies become an ErrorBean. Code 403
 * re-enables inputs, shows the relogin toast and sends the user to the boss login through
 * AppUtils.toLogin. Code 4036 shows the server message in a popup, and any other code goes to
 * onLoginFailed.
 */
package com.calsavo.naleme.index.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.LoginBossBean;

class BossLoginListener
  implements Response.Listener<String>
{
  final IndexMainBossFragment fragment;

  BossLoginListener(IndexMainBossFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onResponse(String response)
  {
    try {
      boolean isError = AppUtils.isErrorResponse(response);
      LoginBossBean bean;
      if (!isError) {
        bean = fragment.gson.fromJson(response, LoginBossBean.class);
        
        String code = bean.getCode();

        if ("0".equals(code))
          fragment.handleLoginResponse(bean);
      }
      else {
        ErrorBean errorBean = fragment.gson.fromJson(response, ErrorBean.class);
        String code = errorBean.getCode();
        
        if ("403".equals(code)) {
          fragment.setInputsEnabled(true);
          Toast.makeText(fragment.getActivity(), 
            com.calsavo.naleme.R.string.shop_relogin, 
            Toast.LENGTH_LONG).show();
          AppUtils.toLogin(fragment.getActivity(), "boss");
        }
        else if ("4036".equals(code)) {
          fragment.showMessagePopup(errorBean.getMessage());
        }
        else
          fragment.onLoginFailed(errorBean.getMessage());
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
}
