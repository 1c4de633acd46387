/*
 * Parses the password-reset reply into ForgetPassBean with ForgetPassBossActivity's Gson and
 * routes it. Code "0" goes to onResetSuccess with the whole bean, and any other code goes to
 * onResetFailed with only the server message. A body that fails to parse ends in the catch, so
 * neither callback runs.
 */
package com.calsavo.naleme.index.activity;

import com.android.volley.Response;
import com.calsavo.naleme.utils.bean.ForgetPassBean;

/**
 * ForgetPassBossActivity类的成员类,用于服务端返回请求结果的后续处理
 */
class ForgetPassListener implements Response.Listener<String>{
	
	final ForgetPassBossActivity activity;

	/**
	 * 不可见构造方法,与所在类进行绑定
	 * @param activity 绑定的主类
	 */
	ForgetPassListener(ForgetPassBossActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Volley返回的请求结果的后续处理
	 */
	@Override
	public void onResponse(String response) {
		try {
			ForgetPassBean gsonBean = activity.gson.fromJson(response, ForgetPassBean.class);
			if ("0".equals(gsonBean.getCode())) {
				activity.onResetSuccess(gsonBean);
			}else {
				activity.onResetFailed(gsonBean.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
