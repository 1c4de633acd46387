package com.calsavo.naleme.home.activity;

import com.calsavo.naleme.utils.Callback;

/**
 * On completion the current list is reloaded; exceptions are printed only.
 */
class BossDetailsDismissCallback implements Callback {
	
	final HomeDetailsBossActivity activity;

	BossDetailsDismissCallback(HomeDetailsBossActivity act) {
		this.activity = act;
	}

	@Override
	public void onComplete() {
		try {
			activity.loadCurrentList();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
