/*
 * Keeps UserBank2BossActivity.selectedBankId in step with the bank-type spinner by reading the
 * BanKTypeDataBean at the chosen position.
 */
package com.calsavo.naleme.user.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calsavo.naleme.utils.bean.BanKTypeDataBean;

/**
 * Item Selected Listener for Bank Type Spinner in UserBank2BossActivity.
 * Records the selected bank type ID.
 */
class Bank2ItemSelectedListener implements AdapterView.OnItemSelectedListener {
	final UserBank2BossActivity activity;

	Bank2ItemSelectedListener(UserBank2BossActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		try {
			// The cast expects the spinner's adapter to hold BanKTypeDataBean items. Any other
			// item type throws, is only printed, and leaves selectedBankId unchanged.
			BanKTypeDataBean bd = (BanKTypeDataBean) parent
					.getItemAtPosition(position);
			activity.selectedBankId = bd.getBankid();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clearing the selection keeps the previous selectedBankId.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
