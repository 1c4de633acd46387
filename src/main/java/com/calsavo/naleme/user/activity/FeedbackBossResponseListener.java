/*
 * Handles the feedback submission response on a screen shared by boss and waiter. Code "0" calls
 * onSubmitSuccess. Code "403" is treated as an expired session and leads to login. Any other code
 * passes the server message to onMessage.
 */
package com.calsavo.naleme.user.activity;

import android.widget.Toast;

import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.RegeditBean;

/**
 *
 *
 * 老板/服务员-问题反馈服务返回结果
 * 
 */
class FeedbackBossResponseListener implements
		com.android.volley.Response.Listener<String> {
	/**
	 *
	 * 问题反馈
	 * 
	 * @param activity
	 */
	FeedbackBossResponseListener(UserFeedbackBossActivity activity) {
		this.activity = activity;
	}

	/**
	 * 问题反馈请求返回
	 * 
	 * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
	 */
	@Override
	public void onResponse(String response) {
		try {
			final RegeditBean regedit = activity.gson.fromJson(response,
					RegeditBean.class);
			final String code = regedit.getCode();
			if ("0".equals(code)) {
				try {
					activity.onSubmitSuccess();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			//session过期
			else if ("403".equals(code)) {
				try {
					// On "403" the screen is put into its loading state before the relogin toast
					// is shown and the login screen is started.
					activity.setLoading(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG)
						.show();
				// The type field picks the login role: "1" gives boss and any other number gives
				// waiter. A non-numeric type throws, and the outer catch prints it.
				AppUtils.toLogin(activity, (Integer.valueOf(
						activity.type) == 1 ? "boss" : "waiter"));
			} else {
				try {
					activity.onMessage(regedit.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final UserFeedbackBossActivity activity;

}
