/*
 * Passes each Volley failure for HomeDetailsCurrOneActBossActivity to its showError and prints,
 * but does not rethrow, any exception showError raises.
 */
package com.calsavo.naleme.home.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CurrOneBossErrorListener implements Response.ErrorListener {
	
	final HomeDetailsCurrOneActBossActivity activity;

	CurrOneBossErrorListener(HomeDetailsCurrOneActBossActivity act) {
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
