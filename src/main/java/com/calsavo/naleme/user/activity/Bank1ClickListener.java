/*
 * Routes taps on the popup's items back to UserBank1BossActivity, first calling
 * setViewsEnabled(true) so each handled tap leaves the screen interactive again.
 */
package com.calsavo.naleme.user.activity;

import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

/**
 * Click Listener for UserBank1BossActivity.
 * Handles the popup window's items.
 */
class Bank1ClickListener implements View.OnClickListener {
	final UserBank1BossActivity activity;

	Bank1ClickListener(UserBank1BossActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.setViewsEnabled(true);
			// Only two popup items act: both close the popup, and the second then calls
			// openSubCard. Any other view id does nothing.
			switch (v.getId()) {
			case R.id.id_home_user_boss_popwin_tv2:
				AppUtils.dismissPopup(activity.popupWindow, activity);
				break;
			case R.id.id_home_user_boss_popwin_tv3:
				AppUtils.dismissPopup(activity.popupWindow, activity);
				activity.openSubCard();
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
