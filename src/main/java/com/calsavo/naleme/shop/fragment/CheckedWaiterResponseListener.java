/*
 * Handles the reply to reload's first-page request. When AppUtils.isErrorResponse reports no
 * error, the text is parsed as a ShopExamineBean and code "0" hands it to onWaiterListLoaded;
 * otherwise it is parsed as an ErrorBean, where "403" unlocks the controls and opens login as
 * "boss" and any other code empties the list through clearList.
 */
package com.calsavo.naleme.shop.fragment;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopExamineBean;

class CheckedWaiterResponseListener implements Listener<String> {

	final ShopExamineNoFragment fragment;

	CheckedWaiterResponseListener(ShopExamineNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String s) {
		try {
			if (!AppUtils.isErrorResponse(s)) {
				ShopExamineBean result = fragment.gson.fromJson(s,
						ShopExamineBean.class);
				if ("0".equals(result.getCode())) {
					try {
						fragment.onWaiterListLoaded(result);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			} else {
				ErrorBean result = fragment.gson.fromJson(s, ErrorBean.class);
				if ("403".equals(result.getCode())) {
					try {
						fragment.setLoading(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Toast.makeText(fragment.getActivity(), com.calsavo.naleme.R.string.shop_relogin,
							Toast.LENGTH_LONG).show();
					AppUtils.toLogin(fragment.getActivity(), "boss");
				} else {
					try {
						// Unlike a failed load-more reply, this clears the rows already shown.
						fragment.clearList();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
