/*
 * Ties the end of a list refresh to HomeDetailsCurrOneActBossActivity: run reads the activity's
 * listView and calls onRefreshComplete on it.
 */
package com.calsavo.naleme.home.activity;

/**
 * Ends the pull-to-refresh state; a thrown exception is printed only.
 */
class CurrOneBossLoadedRefreshRunnable implements Runnable {
	
	final HomeDetailsCurrOneActBossActivity activity;

	CurrOneBossLoadedRefreshRunnable(HomeDetailsCurrOneActBossActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		try {
			activity.listView.onRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
