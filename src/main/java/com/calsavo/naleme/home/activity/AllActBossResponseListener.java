/*
 * Handles the string body of a completed Volley request for HomeDetailsAllActBossActivity. A
 * normal body is parsed into a HomeDetailsCurrOneActBossBean and passed to showDetails only when
 * its code is "0"; other codes are dropped without a callback. An error body is parsed into an
 * ErrorBean: code 403 leads to the login screen, and any other code sends the server message to
 * showEmpty.
 */
package com.calsavo.naleme.home.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeDetailsCurrOneActBossBean;

class AllActBossResponseListener implements Response.Listener<String> {
	
	final HomeDetailsAllActBossActivity activity;

	AllActBossResponseListener(HomeDetailsAllActBossActivity act) {
		this.activity = act;
	}

	@Override
	public void onResponse(String response) {
		try {
			if(!AppUtils.isErrorResponse(response)) {
				// The bean is stored in detailBean before its code is checked, so the field is
				// replaced even when nothing is shown.
				activity.detailBean = activity.gson.fromJson(response, HomeDetailsCurrOneActBossBean.class);
				if("0".equals(activity.detailBean.getCode())) {
					activity.showDetails(activity.detailBean);
				}
			}else {
				ErrorBean eb = activity.gson.fromJson(response, ErrorBean.class);
				// 403: the login is no longer valid, so log out
				if("403".equals(eb.getCode())) {
					activity.setLoading(true);
					Toast.makeText(activity, R.string.shop_relogin, Toast.LENGTH_LONG).show();
					AppUtils.toLogin(activity, "boss");
				}else {
					activity.showEmpty(eb.getMessage());
				}
			}
		} catch (Exception e) {
			// Parse failures and null beans end here, so the screen gets no callback for them.
			e.printStackTrace();
		}
	}
}
