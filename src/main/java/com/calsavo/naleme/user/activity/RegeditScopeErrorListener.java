/*
 * Passes a failed business scope request's VolleyError to showRequestError, the same handler the
 * type and place requests use. Exceptions raised there are printed and not rethrown.
 */
package com.calsavo.naleme.user.activity;

/**
 *
 *
 * 老板-设置>经营范围请求出错处理
 * 
 */
class RegeditScopeErrorListener implements com.android.volley.Response.ErrorListener {
	/**
	 *
	 * 设置经营范围
	 * 
	 * @param activity
	 */
	RegeditScopeErrorListener(UserSet1BossActivity activity) {
		this.activity = activity;
	}

	/**
	 * 请求经营范围出错
	 * 
	 * @param volleyError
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
