/*
 * Handles a send-code request that failed without a server answer. It unlocks the bank screen,
 * makes the send button clickable and the phone field focusable again, and then reports the
 * VolleyError through showError.
 */
package com.calsavo.naleme.user.activity;

/**
 *
 *
 * 发送验证码请求出错处理
 * 
 */
class BankBossVolleyErrorListener implements com.android.volley.Response.ErrorListener {
	/**
	 *
	 * 发送验证码请求出错处理
	 * 
	 * @param activity
	 */
	BankBossVolleyErrorListener(UserBank3BossActivity activity) {
		this.activity = activity;
	}

	/**
	 * @param volleyError
	 * 
	 * @see com.android.volley.Response.ErrorListener#onErrorResponse(com.android.volley.VolleyError)
	 */
	@Override
	public void onErrorResponse(com.android.volley.VolleyError volleyError) {
		try {
			/** 界面解锁 */
			activity.setViewsEnabled(true);
			/** 按钮可点击 */
			activity.sendCodeButton.setClickable(true);
			activity.sendCodeButton.setFocusable(true);

			/** 手机号可输入 */
			activity.phoneInput.setFocusable(true);
			activity.phoneInput.setFocusableInTouchMode(true);

			// The views are restored before the error is reported. An exception thrown inside
			// showError therefore cannot leave the screen locked.
			activity.showError(volleyError);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final UserBank3BossActivity activity;

}
