/*
 * Parses the waiter password-change reply straight into UserWaiterModPhoneBean and branches on its
 * code. It skips the AppUtils.isErrorResponse split the other listeners make, so one bean class
 * reads both success and error bodies.
 */
package com.calsavo.naleme.user.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.UserWaiterModPhoneBean;

/**
 * Password change Response Listener for UserSet3WaiterActivity.
 * Handles success/failure/403.
 */
class WaiterPasswordResponseListener implements Response.Listener<String> {
	final UserSet3WaiterActivity activity;

	WaiterPasswordResponseListener(UserSet3WaiterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		// One catch covers every branch, so a failing step skips the rest of its branch.
		try {
			// A body gson cannot parse throws here, so none of the three activity methods is
			// called.
			UserWaiterModPhoneBean ur = activity.gson.fromJson(response,
					UserWaiterModPhoneBean.class);
			// Code "0" is success. "403" re-enables the form and leads to the waiter login, and
			// other codes hand the server message to the activity.
			if ("0".equals(ur.getCode())) {
				activity.onPasswordUpdateSuccess();
			} else if ("403".equals(ur.getCode())) {
				activity.setFormEnabled(true);
				Toast.makeText(activity, com.calsavo.naleme.R.string.shop_relogin,
						Toast.LENGTH_LONG).show();
				// Last step, since toLogin finishes the activities AppActivityManager holds and
				// starts MainActivity.
				AppUtils.toLogin(activity, "waiter");
			} else {
				activity.enableFormAfterMessage(ur.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
