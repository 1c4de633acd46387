/*
 * Handles the send-code reply for ForgetPassBossActivity, parsing it into UserBank3BossBean with
 * the activity's Gson. Both branches call setLoading(true). Code "0" then starts a
 * SendCodeCountdownTask thread whose ticks lock the button until the count reaches 0; any other
 * code reopens the phone field and the button and shows the server message.
 */
package com.calsavo.naleme.index.activity;

import com.android.volley.Response;
import com.calsavo.naleme.utils.bean.UserBank3BossBean;

/**
 * ForgetPassBossActivity类的成员类,用于服务端返回请求结果的后续处理
 */
class SendCodeListener implements Response.Listener<String> {
	
	final ForgetPassBossActivity activity;

	/**
	 * 不可见构造方法,与所在类进行绑定
	 * @param activity 绑定的主类
	 */
	SendCodeListener(ForgetPassBossActivity activity){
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
				activity.setLoading(true);
				new Thread(new SendCodeCountdownTask(this)).start();
			}else {
				activity.setLoading(true);
				activity.phoneEt.setFocusable(true);
				activity.phoneEt.setFocusableInTouchMode(true);
				activity.phoneCodeTv.setClickable(true);
				activity.phoneCodeTv.setFocusable(true);
				activity.showMessage(gsonBean.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
