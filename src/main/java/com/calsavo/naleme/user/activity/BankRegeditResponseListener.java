/*
 * Handles the account binding response. Code "0" hands the parsed bean to showBindSuccess. Code
 * "403" unlocks the views, shows the relogin toast and sends the user to login. Any other code
 * shows the server message.
 */
package com.calsavo.naleme.user.activity;

import android.widget.Toast;

import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.RegeditBean;

/**
 *
 *
 * 老板-账号绑定请求回调
 * 
 */
class BankRegeditResponseListener implements com.android.volley.Response.Listener<String> {
	/**
	 *
	 * 账号绑定
	 * 
	 * @param activity
	 */
	BankRegeditResponseListener(UserBank3BossActivity activity) {
		this.activity = activity;
	}

	/**
	 * 账号绑定请求返回
	 * 
	 * @see com.android.volley.Response.Listener#onResponse(java.lang.Object)
	 */
	@Override
	public void onResponse(final String response) {
		try {
			final RegeditBean regedit = activity.gson.fromJson(response,
					RegeditBean.class);
			final String code = regedit.getCode();
			if ("0".equals(code)) {
				try {
					activity.showBindSuccess(regedit);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {

				if ("403".equals(code)) {
					try {
						activity.setViewsEnabled(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Toast.makeText(activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG).show();
					// userType is parsed with Integer.valueOf. The value "1" logs in as boss and
					// any other number as waiter. A non-numeric value throws NumberFormatException
					// after the toast has shown, and the outer catch prints it.
					AppUtils.toLogin(activity, (Integer.valueOf(
							activity.userType) == 1 ? "boss" : "waiter"));
				} else {
					try {
						activity.showMessage(regedit.getMessage());
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final UserBank3BossActivity activity;

}
