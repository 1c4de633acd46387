/*
 * Passes a failed business type request's VolleyError to the activity's showRequestError. Any
 * Exception raised there is printed and not rethrown into Volley.
 */
package com.calsavo.naleme.user.activity;

/**
 *
 *
 * 老板-设置>经营类型请求出错处理
 * 
 */
class RegeditTypeErrorListener implements com.android.volley.Response.ErrorListener {
	/**
	 *
	 * 设置经营类型
	 * 
	 * @param activity
	 */
	RegeditTypeErrorListener(UserSet1BossActivity activity) {
		this.activity = activity;
	}

	/**
	 * 请求经营类型出错
	 * 
	 * @see com.android.volley.Response.ErrorListener#onErrorResponse(com.android.volley.VolleyError)
	 */
	@Override
	public void onErrorResponse(com.android.volley.VolleyError volleyError) {
		try {
			activity.showRequestError(volleyError);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final UserSet1BossActivity activity;

}
