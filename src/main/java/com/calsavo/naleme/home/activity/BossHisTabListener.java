/*
 * Handles the history tab the same way as the current-tab listener: isErrorResponse splits the
 * body, and errors are read as ErrorBean. A 403 calls setLoading(true) before the relogin toast,
 * which is the reverse of the current-tab order, and toLogin still runs last. A bad body or a
 * throwing activity callback is printed by the outer catch, so no activity method reports it.
 */
package com.calsavo.naleme.home.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeDetailsHisBossBean;

/**
 * Receives the history tab response body and parses it as HomeDetailsHisBossBean. Code "0" goes to
 * onHistoryTabLoaded.
 */
class BossHisTabListener implements Response.Listener<String> {
	
	final HomeDetailsBossActivity activity;

	BossHisTabListener(HomeDetailsBossActivity act) {
		this.activity = act;
	}

	@Override
	public void onResponse(String response) {
		try {
			if(!AppUtils.isErrorResponse(response)) {
				HomeDetailsHisBossBean bean = activity.gson.fromJson(response, HomeDetailsHisBossBean.class);
				if("0".equals(bean.getCode())) {
					activity.onHistoryTabLoaded(bean);
				}
			}else {
				ErrorBean eb = activity.gson.fromJson(response, ErrorBean.class);
				// 403: the login is no longer valid, so log out
				if("403".equals(eb.getCode())) {
					activity.setLoading(true);
					Toast.makeText(activity, R.string.shop_relogin, Toast.LENGTH_LONG).show();
					AppUtils.toLogin(activity, "boss");
				}else {
					// Non-403 errors hand the server message to onHistoryTabFailed.
					activity.onHistoryTabFailed(eb.getMessage());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
