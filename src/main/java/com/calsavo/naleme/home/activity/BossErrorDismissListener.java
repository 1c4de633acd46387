/*
 * Volley error callback that first stops the scroll refresh when scrollHelper exists and then
 * shows the error. If stopRefresh throws, the catch is reached and showError is skipped.
 */
package com.calsavo.naleme.home.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class BossErrorDismissListener implements Response.ErrorListener {
	
	final HomeDetailsBossActivity activity;

	BossErrorDismissListener(HomeDetailsBossActivity act) {
		this.activity = act;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		try {
			if(activity.scrollHelper != null) {
				activity.scrollHelper.stopRefresh();
			}
			activity.showError(error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
