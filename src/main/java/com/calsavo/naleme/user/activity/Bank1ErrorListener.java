/*
 * Hands a failed Volley request in UserBank1BossActivity to the activity's showError. An exception
 * thrown there is printed instead of escaping the callback.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Error Listener for UserBank1BossActivity.
 */
class Bank1ErrorListener implements Response.ErrorListener {
	final UserBank1BossActivity activity;

	Bank1ErrorListener(UserBank1BossActivity activity) {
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
