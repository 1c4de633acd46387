/*
 * Links a Callback completion to HomeDetailsBossActivity, so whatever calls onComplete triggers
 * loadCurrentList on that activity.
 */
package com.calsavo.naleme.home.activity;

import com.calsavo.naleme.utils.Callback;

/**
 * On completion the current list is reloaded; exceptions are printed only.
 */
class BossDetailsRefreshCallback implements Callback {
	
	final HomeDetailsBossActivity activity;

	BossDetailsRefreshCallback(HomeDetailsBossActivity act) {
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
