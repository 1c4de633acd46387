package com.calsavo.naleme.home.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Passes each Volley failure for HomeShopWaiterAddActivity to showError and prints any exception
 * showError throws instead of letting it escape the callback.
 */
class ShopWaiterAddErrorListener implements Response.ErrorListener {
	
	final HomeShopWaiterAddActivity activity;

	ShopWaiterAddErrorListener(HomeShopWaiterAddActivity act) {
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
