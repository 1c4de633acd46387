/*
 * Handles the register reply for RegisterWaiterActivity. It hides shareLayout and reopens the form
 * before parsing, so every outcome, including an unparsable body, leaves the page usable. Code "0"
 * opens MainActivity, "4025" or "4029" show the message in the code popup, and any other code
 * shows it as a long toast.
 */
package com.calsavo.naleme.index.activity;

import android.view.View;

import com.android.volley.Response;
import com.calsavo.naleme.utils.bean.RegeditBean;

class RegisterListener implements Response.Listener<String> {
	
	final RegisterWaiterActivity activity;

	/**
	 * 不可见构造方法,与所在类进行绑定
	 * @param activity 绑定的主类
	 */
	RegisterListener(RegisterWaiterActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Volley返回的请求结果的后续处理
	 */
	@Override
	public void onResponse(String response) {
		try {
			activity.shareLayout.setVisibility(View.INVISIBLE);
			activity.setFormEnabled(true);
			RegeditBean gsonBean = activity.gson.fromJson(response, RegeditBean.class);
			if ("0".equals(gsonBean.getCode())) {
				activity.onRegisterSuccess(gsonBean);
			}else if("4025".equals(gsonBean.getCode())||"4029".equals(gsonBean.getCode())){
				// The popup's OK button is wired back to the activity's onClick, which dismisses
				// the popup and calls setFormEnabled(true).
				activity.showCodePopup(gsonBean.getMessage());
			}else {
				activity.showToast(gsonBean.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
