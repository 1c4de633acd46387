/*
 * Turns the registration reply in UserSet3BossActivity into one of three outcomes by its code
 * string. "0" goes to onRegisterSuccess. "403" re-enables the form, toasts a re-login notice and
 * opens the boss login. Any other code goes to showToastAndEnable with the server message.
 */
package com.calsavo.naleme.user.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.RegeditBean;

/**
 * Registration Response Listener for UserSet3BossActivity.
 * Handles registration success/failure/403.
 */
class BossRegeditResponseListener implements Response.Listener<String> {
	final UserSet3BossActivity activity;

	BossRegeditResponseListener(UserSet3BossActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			RegeditBean ur = activity.gson.fromJson(response,
					RegeditBean.class);
			if ("0".equals(ur.getCode())) {
				try {
					activity.onRegisterSuccess(ur);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if ("403".equals(ur.getCode())) {
				try {
					// The 403 path always opens the boss login, whereas the sub-card registration
					// listener picks the login by userType.
					activity.setFormEnabled(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(activity, com.calsavo.naleme.R.string.shop_relogin,
						Toast.LENGTH_LONG).show();
				AppUtils.toLogin(activity, "boss");
			} else {
				try {
					activity.showToastAndEnable(ur.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
