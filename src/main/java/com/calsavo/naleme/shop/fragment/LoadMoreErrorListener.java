package com.calsavo.naleme.shop.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * Volley failures for loading the next page reach here once the retry is used up.
 */
class LoadMoreErrorListener implements ErrorListener {

	final ShopExamineNoFragment fragment;

	LoadMoreErrorListener(ShopExamineNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		try {
			// The page was advanced before the request; it is handed back so the next pull asks
			// for the same page again.
			fragment.page--;
			fragment.showVolleyError(error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
