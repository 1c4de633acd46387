package com.calsavo.naleme.user.activity;

import com.calsavo.naleme.utils.bean.ShopPlaceBean;

/**
 *
 *
 * 老板-店铺位置请求回调
 * 
 */
class ShopPlaceResponseListener implements com.android.volley.Response.Listener<String> {
	/**
	 *
	 * 店铺位置
	 * 
	 * @param activity
	 */
	ShopPlaceResponseListener(UserSet1BossActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			final ShopPlaceBean placeBean = activity.gson
					.fromJson(response, ShopPlaceBean.class);

			final String code = placeBean.getCode();

			// Code "0" fills the place list, and any other code passes the server message to
			// onRegisterResult. A null or unparsable response is only printed.
			if (("0").equals(code)) {
				try {
					activity.showPlaces(placeBean);
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				try {
					activity.onRegisterResult(placeBean.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final UserSet1BossActivity activity;

}
