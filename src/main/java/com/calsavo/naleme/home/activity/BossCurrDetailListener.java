/*
 * Handles the string body of the request whose result goes to
 * HomeDetailsBossActivity.onCurrentLoaded. A normal body becomes a HomeDetailsCurrBossBean and is
 * passed on only when its code is "0". An error body with code 403 stops the scroll refresh, shows
 * the relogin toast, calls setLoading(true) and starts the login with "boss"; any other error code
 * sends the server message to onCurrentFailed.
 */
package com.calsavo.naleme.home.activity;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.HomeDetailsCurrBossBean;

class BossCurrDetailListener implements Response.Listener<String> {
	
	final HomeDetailsBossActivity activity;

	BossCurrDetailListener(HomeDetailsBossActivity act) {
		this.activity = act;
	}

	@Override
	public void onResponse(String response) {
		try {
			if(!AppUtils.isErrorResponse(response)) {
				HomeDetailsCurrBossBean bean = activity.gson.fromJson(response, HomeDetailsCurrBossBean.class);
				if("0".equals(bean.getCode())) {
					activity.onCurrentLoaded(bean);
				}
			}else {
				ErrorBean eb = activity.gson.fromJson(response, ErrorBean.class);
				// 403: the login is no longer valid, so log out
				if("403".equals(eb.getCode())) {
					// The null check lets a 403 that arrives before scrollHelper exists still
					// reach the login.
					if(activity.scrollHelper != null) {
						activity.scrollHelper.stopRefresh();
					}
					Toast.makeText(activity, R.string.shop_relogin, Toast.LENGTH_LONG).show();
					activity.setLoading(true);
					AppUtils.toLogin(activity, "boss");
				}else {
					activity.onCurrentFailed(eb.getMessage());
				}
			}
		} catch (Exception e) {
			// Malformed JSON or a null bean ends here with no screen callback.
			e.printStackTrace();
		}
	}
}
