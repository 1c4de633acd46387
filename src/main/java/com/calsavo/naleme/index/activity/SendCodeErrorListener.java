/*
 * Recovers ForgetPassBossActivity after a failed send-code request. It calls setLoading(true),
 * makes the phone field editable and the send-code button tappable again, then hands the Volley
 * error to onSendCodeError. No countdown starts, so the button can be used again at once.
 */
package com.calsavo.naleme.index.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * ForgetPassBossActivity类的成员类,用于服务端返回请求结果的后续处理
 */
class SendCodeErrorListener implements Response.ErrorListener {
	
	final ForgetPassBossActivity activity;

	/**
	 * 不可见构造方法,与所在类进行绑定
	 * @param activity 绑定的主类
	 */
	SendCodeErrorListener(ForgetPassBossActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Volley返回的请求结果的后续处理
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		try {
			activity.setLoading(true);
			activity.phoneEt.setFocusable(true);
			activity.phoneEt.setFocusableInTouchMode(true);
			activity.phoneCodeTv.setClickable(true);
			activity.phoneCodeTv.setFocusable(true);
			activity.onSendCodeError(error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
