/*
 * Parses the bank-type list response. On code "0" it hands the BanKTypeBean to showBankTypes.
 * Otherwise it parses the same JSON again as ErrorBean and toasts that bean's message.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.calsavo.naleme.utils.bean.BanKTypeBean;
import com.calsavo.naleme.utils.bean.ErrorBean;

/**
 * Bank type list Response Listener for UserBank2BossActivity.
 * Handles success/failure.
 */
class Bank2ResponseListener implements Response.Listener<String> {
	final UserBank2BossActivity activity;

	Bank2ResponseListener(UserBank2BossActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			BanKTypeBean bt = activity.gson.fromJson(response,
					BanKTypeBean.class);
			if ("0".equals(bt.getCode())) {
				try {
					activity.showBankTypes(bt);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				// The raw response is parsed a second time as ErrorBean, so the failure message is
				// read through that bean's getter rather than BanKTypeBean's.
				ErrorBean eb = activity.gson.fromJson(response, ErrorBean.class);
				try {
					activity.showToastMessage(eb.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
