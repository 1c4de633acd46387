/*
 * Handles the response to the request that sends a verification code on the bank screen. The JSON
 * is parsed with the activity's Gson and the views are unlocked. Code "0" starts a
 * Bank3CountdownRunnable on a new thread. Any other code makes the send button and the phone field
 * usable again and shows the server message. Exceptions are only printed.
 */
package com.calsavo.naleme.user.activity;

import android.widget.Toast;

import com.calsavo.naleme.utils.bean.UserBank3BossBean;

/**
 *
 *
 * 老板-发送验证码请求回调
 * 
 */
class BankBindResponseListener implements com.android.volley.Response.Listener<String> {
	/**
	 *
	 * 老板-发送验证码
	 * 
	 * @param activity
	 */
	BankBindResponseListener(UserBank3BossActivity activity) {
		this.activity = activity;
	}

	/**
	 * 发送验证码请求返回
	 * 
	 * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
	 */
	@Override
	public void onResponse(final String response) {
		try {
			final UserBank3BossBean model = activity.gson.fromJson(response,
					UserBank3BossBean.class);

			/** 解锁界面 */
			try {
				activity.setViewsEnabled(true);
			} catch (Exception e) {
				e.printStackTrace();
			}

			final String code = model.getCode();

			/** 获取到验证码 */
			if ("0".equals(code)) {
				/** 60秒定时器 */
				new Thread(new Bank3CountdownRunnable(this)).start();
			} else {
				// On failure the send button and the phone field are restored so the user can edit
				// the number and request a code again. The server's message explains the refusal.
				try {
					/** 界面解锁 */
					activity.setViewsEnabled(true);

					/** 发送验证码按钮可点击 */
					activity.sendCodeButton.setClickable(true);
					activity.sendCodeButton.setFocusable(true);

					/** 让手机号获取焦点 */
					activity.phoneInput.setFocusable(true);
					activity.phoneInput.setFocusableInTouchMode(true);

					Toast.makeText(activity,
							model.getMessage(), Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final UserBank3BossActivity activity;

}
