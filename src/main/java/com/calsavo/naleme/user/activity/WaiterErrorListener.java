/*
 * Forwards any Volley failure it is registered for in UserSet3WaiterActivity to showVolleyError,
 * printing an exception from that call instead of rethrowing it.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Generic Error Listener for UserSet3WaiterActivity.
 */
class WaiterErrorListener implements Response.ErrorListener {
	final UserSet3WaiterActivity activity;

	WaiterErrorListener(UserSet3WaiterActivity activity) {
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
