/*
 * Volley error callback that hands the error to HomeDetailsBossActivity.showError, catching and
 * printing anything showError throws; it does not touch scrollHelper.
 */
package com.calsavo.naleme.home.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BossDetailsFailureListener implements Response.ErrorListener {
	
	final HomeDetailsBossActivity activity;

	BossDetailsFailureListener(HomeDetailsBossActivity act) {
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
