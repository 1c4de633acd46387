/*
 * Passes a Volley failure of addWaiter's request to showVolleyError, which unlocks the controls
 * and toasts the error; an exception there is printed.
 */
package com.calsavo.naleme.shop.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class AddWaiterErrorListener implements ErrorListener {

	final ShopExamineNoFragment fragment;

	AddWaiterErrorListener(ShopExamineNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		try {
			fragment.showVolleyError(error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
