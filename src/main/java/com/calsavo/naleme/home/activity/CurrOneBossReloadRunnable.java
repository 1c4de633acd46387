package com.calsavo.naleme.home.activity;

/**
 * Stops the refresh indicator; exceptions are printed and ignored.
 */
class CurrOneBossReloadRunnable implements Runnable {
	
	final HomeDetailsCurrOneActBossActivity activity;

	CurrOneBossReloadRunnable(HomeDetailsCurrOneActBossActivity act) {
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
