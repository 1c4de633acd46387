package com.calsavo.naleme.home.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Forwards each Volley failure for HomeDetailsHisOneActBossActivity to showError; the catch prints
 * any exception from showError instead of letting it leave the callback.
 */
class HisOneBossErrorListener implements Response.ErrorListener {
	
	final HomeDetailsHisOneActBossActivity activity;

	HisOneBossErrorListener(HomeDetailsHisOneActBossActivity act) {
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
