/*
 * Handles the string body of a completed Volley request for HomeDetailsHisOneActBossActivity. A
 * normal body is parsed as HomeDetailsCurrOneActBossBean, the bean type the CurrOne listeners also
 * use, and shown through showOrders when its code is "0". A 403 error starts the login with
 * "boss"; other error messages go to onRequestFailed.
 */
package com.calsavo.naleme.home.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeDetailsCurrOneActBossBean;

class HisOneBossDetailListener implements Response.Listener<String> {
	
	final HomeDetailsHisOneActBossActivity activity;

	HisOneBossDetailListener(HomeDetailsHisOneActBossActivity act) {
		this.activity = act;
	}

	@Override
	public void onResponse(String response) {
		try {
			if(!AppUtils.isErrorResponse(response)) {
				// orderBean is assigned before its code is checked, so it changes even when
				// showOrders is not called.
				activity.orderBean = activity.gson.fromJson(response, HomeDetailsCurrOneActBossBean.class);
				if("0".equals(activity.orderBean.getCode())) {
					activity.showOrders(activity.orderBean);
				}
			}else {
				ErrorBean eb = activity.gson.fromJson(response, ErrorBean.class);
				// 403: the login is no longer valid, so log out
				if("403".equals(eb.getCode())) {
					activity.setLoading(true);
					Toast.makeText(activity, R.string.shop_relogin, Toast.LENGTH_LONG).show();
					AppUtils.toLogin(activity, "boss");
				}else {
					activity.onRequestFailed(eb.getMessage());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
