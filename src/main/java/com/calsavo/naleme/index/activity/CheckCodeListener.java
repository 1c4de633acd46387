/*
 * Handles the server's reply to RegisterWaiterActivity's send-code request, parsing it into
 * UserBank3BossBean with the activity's shared Gson. Code "0" reopens the form and starts a
 * CountdownTask thread; any other code reopens the form, the phone field and the button, then
 * toasts the server message.
 */
package com.calsavo.naleme.index.activity;

import com.android.volley.Response;
import com.calsavo.naleme.utils.bean.UserBank3BossBean;

/**
 * RegisterWaiterActivity类的成员类,用于服务端返回请求结果的后续处理
 */
class CheckCodeListener implements Response.Listener<String> {
	
	final RegisterWaiterActivity activity;

	/**
	 * 不可见构造方法,与所在类进行绑定
	 * @param activity 绑定的主类
	 */
	CheckCodeListener(RegisterWaiterActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Volley返回的请求结果的后续处理
	 */
	@Override
	public void onResponse(String response) {
		try {
			UserBank3BossBean gsonBean = activity.gson.fromJson(response , UserBank3BossBean.class);
			if ("0".equals(gsonBean.getCode())) {
				activity.setFormEnabled(true);
				// setFormEnabled(true) has just made the send button tappable again. From the
				// first tick, one second later, the countdown keeps the phone field and the button
				// locked until it reaches 0.
				new Thread(new CountdownTask(this)).start();
			}else {
				activity.setFormEnabled(true);
				activity.phoneEdit.setFocusable(true);
	    		activity.phoneEdit.setFocusableInTouchMode(true);
				activity.sendCodeButton.setClickable(true);
	    		activity.sendCodeButton.setFocusable(true);
				activity.showToast(gsonBean.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
