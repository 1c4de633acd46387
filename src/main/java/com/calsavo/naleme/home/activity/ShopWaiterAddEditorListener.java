/*
 * Runs HomeShopWaiterAddActivity.searchActivity for every editor action, whatever the actionId and
 * even when event is null.
 */
package com.calsavo.naleme.home.activity;

import android.view.KeyEvent;
import android.widget.TextView;

class ShopWaiterAddEditorListener implements TextView.OnEditorActionListener {
	
	final HomeShopWaiterAddActivity activity;

	ShopWaiterAddEditorListener(HomeShopWaiterAddActivity act) {
		this.activity = act;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		try {
			activity.searchActivity();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returning false marks the action as not consumed, so the editor's default handling still
		// runs afterwards.
		return false;
	}
}
