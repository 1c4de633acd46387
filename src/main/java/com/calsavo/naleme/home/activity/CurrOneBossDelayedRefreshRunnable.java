/*
 * Marks the pull-to-refresh on HomeDetailsCurrOneActBossActivity's listView as complete when run;
 * any exception, such as one from a null listView, is printed and swallowed.
 */
package com.calsavo.naleme.home.activity;

class CurrOneBossDelayedRefreshRunnable implements Runnable {
	
	final HomeDetailsCurrOneActBossActivity activity;

	CurrOneBossDelayedRefreshRunnable(HomeDetailsCurrOneActBossActivity act) {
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
