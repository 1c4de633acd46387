/*
 * Handles a failed send-code request from RegisterWaiterActivity. It reopens the form, makes the
 * phone field editable and the send-code button tappable again, then shows the Volley error as a
 * toast. No countdown runs on this path, so without it the form would stay locked as onClick left
 * it.
 */
package com.calsavo.naleme.index.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * RegisterWaiterActivity类的成员类,用于服务端返回请求结果的后续处理
 */
class CheckCodeErrorListener implements Response.ErrorListener {
	
	final RegisterWaiterActivity activity;

	/**
	 * 不可见构造方法,与所在类进行绑定
	 * @param activity 绑定的主类
	 */
	CheckCodeErrorListener(RegisterWaiterActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Volley返回的请求结果的后续处理
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		try {
			activity.setFormEnabled(true);
			activity.phoneEdit.setFocusable(true);
    		activity.phoneEdit.setFocusableInTouchMode(true);
			activity.sendCodeButton.setClickable(true);
    		activity.sendCodeButton.setFocusable(true);
			activity.showError(error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
