/*
 * Handles the string body of the request whose result goes to
 * HomeDetailsBossActivity.onHistoryLoaded. A normal body with code "0" becomes a
 * HomeDetailsHisBossBean for onHistoryLoaded. A 403 error sends the user to log in with "boss",
 * and any other error message goes to onHistoryFailed.
 */
package com.calsavo.naleme.home.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeDetailsHisBossBean;

class BossHisDetailListener implements Response.Listener<String> {
	
	final HomeDetailsBossActivity activity;

	BossHisDetailListener(HomeDetailsBossActivity act) {
		this.activity = act;
	}

	@Override
	public void onResponse(String response) {
		try {
			// This runs before any parsing, so the refresh ends on every path, including a body
			// whose parsing later throws into the catch.
			if(activity.scrollHelper != null) {
				activity.scrollHelper.stopRefresh();
			}
			if(!AppUtils.isErrorResponse(response)) {
				HomeDetailsHisBossBean bean = activity.gson.fromJson(response, HomeDetailsHisBossBean.class);
				if("0".equals(bean.getCode())) {
					activity.onHistoryLoaded(bean);
				}
			}else {
				ErrorBean eb = activity.gson.fromJson(response, ErrorBean.class);
				// 403: the login is no longer valid, so log out
				if("403".equals(eb.getCode())) {
					activity.setLoading(true);
					Toast.makeText(activity, R.string.shop_relogin, Toast.LENGTH_LONG).show();
					AppUtils.toLogin(activity, "boss");
				}else {
					// A non-403 error code with a null message still reaches onHistoryFailed as
					// null.
					activity.onHistoryFailed(eb.getMessage());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
