/*
 * Handles the response to a waiter name change. AppUtils.isErrorResponse decides whether the JSON
 * is read as UserWaiterModNameBean or as ErrorBean. A success bean with code "0" calls
 * onUpdateSuccess. An error bean with "403" sets the loading state, shows the relogin toast and
 * goes to login. Other error codes show the server message.
 */
package com.calsavo.naleme.user.activity;

import android.widget.Toast;

import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.UserWaiterModNameBean;

/**
 *
 *
 * 服务员-修改昵称回调
 * 
 */
class WaiterNameResponseListener implements
		com.android.volley.Response.Listener<String> {
	/**
	 *
	 * 修改服务员姓名
	 * 
	 * @param activity
	 */
	WaiterNameResponseListener(UserSet1WaiterActivity activity) {
		this.activity = activity;
	}

	/**
	 * 服务员-修改昵称请求返回
	 * 
	 * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
	 */
	@Override
	public void onResponse(String response) {
		try {

			// AppUtils.isErrorResponse decides which bean the response is parsed into. A successful
			// parse with a code other than "0" does nothing.
			if (!AppUtils.isErrorResponse(response)) {
				final UserWaiterModNameBean nameMod = activity.gson
						.fromJson(response, UserWaiterModNameBean.class);
				final String code = nameMod.getCode();

				if ("0".equals(code)) {
					activity.onUpdateSuccess();
				}
			} else {
				final ErrorBean error = activity.gson.fromJson(response,
						ErrorBean.class);
				final String code = error.getCode();
				
				//session过期
				if ("403".equals(code)) {
					activity.setLoading(true);

					Toast.makeText(activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG)
							.show();
					// The login role is always "waiter" here. It is not read from a type field the
					// way the listeners shared by boss and waiter do.
					AppUtils.toLogin(activity, "waiter");
				} else {
					activity.showMessage(error.getMessage());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final UserSet1WaiterActivity activity;

}
