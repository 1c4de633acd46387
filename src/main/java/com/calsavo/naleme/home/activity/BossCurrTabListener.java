/*
 * Volley success callback for the boss current-tab request. AppUtils.isErrorResponse sends any
 * body whose code isn't "0", or that isn't JSON, to the ErrorBean branch. There a 403 clears the
 * boss login and reopens MainActivity through toLogin, and any other code passes the server
 * message to onCurrentTabFailed. Parse failures and exceptions from the activity calls are
 * printed, and the response is dropped.
 */
package com.calsavo.naleme.home.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeDetailsCurrBossBean;

/**
 * Parses the current-tab response; code "0" goes to onCurrentTabLoaded, and other codes are
 * ignored.
 */
class BossCurrTabListener implements Response.Listener<String> {
	
	final HomeDetailsBossActivity activity;

	BossCurrTabListener(HomeDetailsBossActivity act) {
		this.activity = act;
	}

	@Override
	public void onResponse(String response) {
		try {
			if(!AppUtils.isErrorResponse(response)) {
				HomeDetailsCurrBossBean bean = activity.gson.fromJson(response, HomeDetailsCurrBossBean.class);
				if("0".equals(bean.getCode())) {
					activity.onCurrentTabLoaded(bean);
				}
			}else {
				ErrorBean eb = activity.gson.fromJson(response, ErrorBean.class);
				// 403: the login is no longer valid, so log out
				if("403".equals(eb.getCode())) {
					// Here the toast comes before setLoading(true). In every 403 path toLogin runs
					// last.
					Toast.makeText(activity, R.string.shop_relogin, Toast.LENGTH_LONG).show();
					activity.setLoading(true);
					AppUtils.toLogin(activity, "boss");
				}else {
					activity.onCurrentTabFailed(eb.getMessage());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
