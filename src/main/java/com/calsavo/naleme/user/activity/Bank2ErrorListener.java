/*
 * Hands a failed Volley request in UserBank2BossActivity to the activity's showError. An exception
 * thrown there is printed and not rethrown to Volley.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error Listener for UserBank2BossActivity.
 */
class Bank2ErrorListener implements Response.ErrorListener {
	final UserBank2BossActivity activity;

	Bank2ErrorListener(UserBank2BossActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		try {
			activity.showError(error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
