/*
 * Passes any Volley failure it is registered for in UserSet3BossActivity to showVolleyError,
 * printing rather than rethrowing an exception from that call.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Generic Error Listener for UserSet3BossActivity.
 */
class BossErrorListener implements Response.ErrorListener {
	final UserSet3BossActivity activity;

	BossErrorListener(UserSet3BossActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		try {
			activity.showVolleyError(error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
