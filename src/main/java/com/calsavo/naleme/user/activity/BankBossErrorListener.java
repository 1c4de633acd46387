/*
 * Passes a failed account binding request's VolleyError on to the activity's showError. Any
 * Exception thrown while doing so is printed and not rethrown into Volley's callback.
 */
package com.calsavo.naleme.user.activity;

/**
 *
 *
 * 账号绑定请求异常处理
 * 
 */
class BankBossErrorListener implements com.android.volley.Response.ErrorListener {
	/**
	 *
	 * 账号绑定请求异常处理
	 * 
	 * @param activity
	 */
	BankBossErrorListener(UserBank3BossActivity activity) {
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
			activity.showError(volleyError);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final UserBank3BossActivity activity;

}
