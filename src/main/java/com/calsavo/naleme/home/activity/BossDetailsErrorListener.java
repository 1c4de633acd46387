/*
 * Forwards each Volley failure to HomeDetailsBossActivity.showError; an exception thrown there is
 * printed and not rethrown, so it never leaves this callback.
 */
package com.calsavo.naleme.home.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BossDetailsErrorListener implements Response.ErrorListener {
	
	final HomeDetailsBossActivity activity;

	BossDetailsErrorListener(HomeDetailsBossActivity act) {
		this.activity = act;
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
