package com.calsavo.naleme.home.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Volley error callback that sends the error straight to HomeShopWaiterAddActivity.showError; an
 * exception from showError is caught, printed and not rethrown.
 */
class ShopWaiterAddFailureListener implements Response.ErrorListener {
	
	final HomeShopWaiterAddActivity activity;

	ShopWaiterAddFailureListener(HomeShopWaiterAddActivity act) {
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
