/*
 * Handles the reply to addWaiter's request by parsing it into an ErrorBean with the fragment's
 * Gson and branching on its code: "0" calls onWaiterAdded, "403" unlocks the controls and sends
 * the user to login as "boss", and any other code goes to onError.
 */
package com.calsavo.naleme.shop.fragment;

import android.widget.Toast;

import com.android.volley.Response.Listener;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;

class AddWaiterResponseListener implements Listener<String> {

	final ShopExamineNoFragment fragment;

	AddWaiterResponseListener(ShopExamineNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResponse(String s) {
		try {
			// An unparsable or null reply throws into the outer catch, where it is only printed.
			ErrorBean result = fragment.gson.fromJson(s, ErrorBean.class);
			if ("0".equals(result.getCode())) {
				try {
					fragment.onWaiterAdded(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else if ("403".equals(result.getCode())) {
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
					fragment.onError(result.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
