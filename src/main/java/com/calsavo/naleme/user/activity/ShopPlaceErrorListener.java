/*
 * Passes a failed shop location request's VolleyError to showRequestError. Exceptions raised there
 * are printed and not rethrown.
 */
package com.calsavo.naleme.user.activity;

/**
 *
 *
 * 老板-店铺位置请求异常
 * 
 */
class ShopPlaceErrorListener implements com.android.volley.Response.ErrorListener {
	/**
	 *
	 * 店铺位置
	 * 
	 * @param activity
	 */
	ShopPlaceErrorListener(UserSet1BossActivity activity) {
		this.activity = activity;
	}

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
