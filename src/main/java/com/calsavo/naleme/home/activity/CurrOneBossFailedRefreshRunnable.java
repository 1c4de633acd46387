/*
 * Runnable for HomeDetailsCurrOneActBossActivity whose only effect is onRefreshComplete on the
 * activity's listView, looked up when run, not when created.
 */
package com.calsavo.naleme.home.activity;

/**
 * Only completes the list refresh; any exception is printed, not rethrown.
 */
class CurrOneBossFailedRefreshRunnable implements Runnable {
	
	final HomeDetailsCurrOneActBossActivity activity;

	CurrOneBossFailedRefreshRunnable(HomeDetailsCurrOneActBossActivity act) {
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
