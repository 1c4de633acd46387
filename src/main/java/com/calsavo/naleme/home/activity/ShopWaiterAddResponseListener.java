/*
 * Handles the string body of the join request on HomeShopWaiterAddActivity. A normal body with
 * code "0" makes the activity call returnToWaiterList, and other codes do nothing. An error body
 * with code 403 starts the login with "waiter" after setLoading(true) and the relogin toast; any
 * other error message goes to resetLoading.
 */
package com.calsavo.naleme.home.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopWaiterAddBean;

class ShopWaiterAddResponseListener implements Response.Listener<String> {
	
	final HomeShopWaiterAddActivity activity;

	ShopWaiterAddResponseListener(HomeShopWaiterAddActivity act) {
		this.activity = act;
	}

	@Override
	public void onResponse(String response) {
		try {
			if(!AppUtils.isErrorResponse(response)) {
				// Only the code of this bean is read; its other fields are not used here.
				ShopWaiterAddBean bean = activity.gson.fromJson(response, ShopWaiterAddBean.class);
				if("0".equals(bean.getCode())) {
					activity.returnToWaiterList();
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
			e.printStackTrace();
		}
	}
}
