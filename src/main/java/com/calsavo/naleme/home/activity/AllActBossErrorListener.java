/*
 * Volley error callback for HomeDetailsAllActBossActivity: it passes each VolleyError to the
 * activity's showError and prints any exception showError throws instead of letting it escape.
 */
package com.calsavo.naleme.home.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class AllActBossErrorListener implements Response.ErrorListener {
	
	final HomeDetailsAllActBossActivity activity;

	AllActBossErrorListener(HomeDetailsAllActBossActivity act) {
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
