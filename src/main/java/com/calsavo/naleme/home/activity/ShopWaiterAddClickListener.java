/*
 * Click handler for the two confirmation-popup buttons on HomeShopWaiterAddActivity. Both buttons
 * close confirmPopup, and only tv3 then calls applyJoin. Clicks on any other view id do nothing.
 */
package com.calsavo.naleme.home.activity;

import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

class ShopWaiterAddClickListener implements View.OnClickListener {
	
	final HomeShopWaiterAddActivity activity;

	ShopWaiterAddClickListener(HomeShopWaiterAddActivity act) {
		this.activity = act;
	}

	@Override
	public void onClick(View v) {
		try {
			switch (v.getId()) {
			case R.id.id_home_user_boss_popwin_tv2:
				AppUtils.dismissPopup(activity.confirmPopup, activity);
				break;
			case R.id.id_home_user_boss_popwin_tv3:
				// The popup is closed before applyJoin runs, so it stays closed even if applyJoin
				// throws into the catch.
				AppUtils.dismissPopup(activity.confirmPopup, activity);
				activity.applyJoin();
				break;
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
