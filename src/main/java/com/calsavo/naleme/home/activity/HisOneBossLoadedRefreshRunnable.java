/*
 * When run, fetches listView from the HomeDetailsHisOneActBossActivity given at construction and
 * calls onRefreshComplete, leaving all other state unchanged.
 */
package com.calsavo.naleme.home.activity;

/**
 * Stops the list's refresh indicator; any exception is printed and ignored.
 */
class HisOneBossLoadedRefreshRunnable implements Runnable {

	final HomeDetailsHisOneActBossActivity activity;

	HisOneBossLoadedRefreshRunnable(HomeDetailsHisOneActBossActivity act) {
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
