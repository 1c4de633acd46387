package com.calsavo.naleme.user.activity;

import com.calsavo.naleme.utils.bean.RegeditScopebean;

/**
 *
 *
 * 老板-设置>经营范围处理请求返回回调
 * 
 */
class RegeditScopeResponseListener implements
		com.android.volley.Response.Listener<String> {
	/**
	 *
	 * 设置经营范围
	 * 
	 * @param activity
	 */
	RegeditScopeResponseListener(UserSet1BossActivity activity) {
		this.activity = activity;
	}

	/**
	 * 经营范围请求返回
	 * 
	 * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
	 */
	@Override
	public void onResponse(String response) {
		try {
			final RegeditScopebean scopebean = activity.gson.fromJson(
					response, RegeditScopebean.class);
			final String code = scopebean.getCode();
			// Code "0" shows the business scopes, and any other code's message goes to
			// onRegisterResult, as with the place and type requests.
			if (("0").equals(code)) {
				try {
					activity.showScopes(scopebean);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				try {
					activity.onRegisterResult(scopebean.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final UserSet1BossActivity activity;

}
