package com.calsavo.naleme.user.activity;

import com.calsavo.naleme.utils.bean.RegeditTypeBean;

/**
 *
 *
 * 老板-设置>经营类型处理请求回调
 * 
 */
class RegeditTypeResponseListener implements com.android.volley.Response.Listener<String> {
	/**
	 *
	 * 设置经营类型
	 * 
	 * @param activity
	 */
	RegeditTypeResponseListener(UserSet1BossActivity activity) {
		this.activity = activity;
	}

	/**
	 * 经营类型请求返回
	 * 
	 * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
	 */
	@Override
	public void onResponse(String response) {
		try {
			final RegeditTypeBean regeditType = activity.gson.fromJson(
					response, RegeditTypeBean.class);
			final String code = regeditType.getCode();

			// Code "0" shows the business types, and any other code passes the server message to
			// onRegisterResult. Parse failures are only printed.
			if ("0".equals(code)) {
				try {
					activity.showTypes(regeditType);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				try {
					activity.onRegisterResult(regeditType.getMessage());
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
