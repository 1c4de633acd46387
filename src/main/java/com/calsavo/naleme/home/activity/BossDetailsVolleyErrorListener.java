/*
 * Receives Volley failures for HomeDetailsBossActivity and passes them unchanged to showError; the
 * catch prints exceptions from showError instead of propagating them.
 */
package com.calsavo.naleme.home.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BossDetailsVolleyErrorListener implements Response.ErrorListener {
	
	final HomeDetailsBossActivity activity;

	BossDetailsVolleyErrorListener(HomeDetailsBossActivity act) {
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
