/*
 * Parses the bank-list response into UserBank1BossBean, stores it in the activity's bankBean
 * field, and branches on its code string. Code "0" shows the list. Code "403" re-enables views,
 * toasts a re-login notice and opens the login screen. Any other code passes the server message to
 * resetLoadingState.
 */
package com.calsavo.naleme.user.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.UserBank1BossBean;

/**
 * Bank List Response Listener for UserBank1BossActivity.
 * Handles success/failure/403 of the bank list request.
 */
class Bank1ResponseListener implements Response.Listener<String> {
	final UserBank1BossActivity activity;

	Bank1ResponseListener(UserBank1BossActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			// The bean is assigned to the activity field before the code is checked, so the field
			// holds the latest parsed response whatever its code.
			activity.bankBean = activity.gson.fromJson(response,
					UserBank1BossBean.class);
			if ("0".equals(activity.bankBean.getCode())) {
				try {
					activity.showBankList(activity.bankBean);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if ("403".equals(activity.bankBean.getCode())) {
				try {
					activity.setViewsEnabled(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
				Toast.makeText(activity, com.calsavo.naleme.R.string.shop_relogin,
						Toast.LENGTH_LONG).show();
				AppUtils.toLogin(activity,
						Integer.valueOf(activity.userType) == 1 ? "boss"
								: "waiter");
			} else {
				try {
					activity.resetLoadingState(activity.bankBean.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
