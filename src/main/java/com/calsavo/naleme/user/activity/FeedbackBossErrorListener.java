/*
 * Passes a failed feedback request's VolleyError to the activity's showError. Any Exception raised
 * there is printed rather than rethrown.
 */
package com.calsavo.naleme.user.activity;

/**
 *
 *
 * 老板/服务员-问题反馈请求异常
 * 
 */
class FeedbackBossErrorListener implements com.android.volley.Response.ErrorListener {
	/**
	 *
	 * 问题反馈
	 * 
	 * @param activity
	 */
	FeedbackBossErrorListener(UserFeedbackBossActivity activity) {
		this.activity = activity;
	}

	/**
	 * 问题反馈请求异常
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

	final UserFeedbackBossActivity activity;

}
