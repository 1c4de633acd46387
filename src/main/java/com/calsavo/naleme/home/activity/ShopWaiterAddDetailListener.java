/*
 * Handles the string body of the search request on HomeShopWaiterAddActivity. A normal body with
 * code "0" becomes a HomeShopWaiterAddBean shown by showShop. An error body with code 403 calls
 * setLoading(true), shows the relogin toast and starts the login with "waiter"; other error
 * messages go to resetLoading.
 */
package com.calsavo.naleme.home.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeShopWaiterAddBean;

class ShopWaiterAddDetailListener implements Response.Listener<String> {
	
	final HomeShopWaiterAddActivity activity;

	ShopWaiterAddDetailListener(HomeShopWaiterAddActivity act) {
		this.activity = act;
	}

	@Override
	public void onResponse(String response) {
		try {
			if(!AppUtils.isErrorResponse(response)) {
				HomeShopWaiterAddBean bean = activity.gson.fromJson(response, HomeShopWaiterAddBean.class);
				if("0".equals(bean.getCode())) {
					activity.showShop(bean);
				}
			}else {
				ErrorBean eb = activity.gson.fromJson(response, ErrorBean.class);
				// 403: the login is no longer valid, so log out
				if("403".equals(eb.getCode())) {
					activity.setLoading(true);
					Toast.makeText(activity, R.string.shop_relogin, Toast.LENGTH_LONG).show();
					AppUtils.toLogin(activity, "waiter");
				}else {
					activity.resetLoading(eb.getMessage());
				}
			}
		} catch (Exception e) {
			// A parse failure or a null bean ends here, so resetLoading is not called for it.
			e.printStackTrace();
		}
	}
}
