/*
 * Handles the string body of a completed Volley request for HomeDetailsCurrOneActBossActivity. A
 * normal body is stored in orderData and passed to onOrdersLoaded when its code is "0". An error
 * body with code 403 calls setLoading(true), shows the relogin toast and starts the login with
 * "boss"; any other error message goes to onLoadFailed.
 */
package com.calsavo.naleme.home.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeDetailsCurrOneActBossBean;

class CurrOneBossResponseListener implements Response.Listener<String> {
	
	final HomeDetailsCurrOneActBossActivity activity;

	CurrOneBossResponseListener(HomeDetailsCurrOneActBossActivity act) {
		this.activity = act;
	}

	@Override
	public void onResponse(String response) {
		try {
			if(!AppUtils.isErrorResponse(response)) {
				// orderData is replaced before the code check, so a response whose code is not "0"
				// still overwrites it, with no callback.
				activity.orderData = activity.gson.fromJson(response, HomeDetailsCurrOneActBossBean.class);
				if("0".equals(activity.orderData.getCode())) {
					activity.onOrdersLoaded(activity.orderData);
				}
			}else {
				ErrorBean eb = activity.gson.fromJson(response, ErrorBean.class);
				// 403: the login is no longer valid, so log out
				if("403".equals(eb.getCode())) {
					activity.setLoading(true);
					Toast.makeText(activity, R.string.shop_relogin, Toast.LENGTH_LONG).show();
					AppUtils.toLogin(activity, "boss");
				}else {
					activity.onLoadFailed(eb.getMessage());
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
