/*
 * Marks the pull-to-refresh on HomeDetailsHisOneActBossActivity's listView as complete, printing
 * and swallowing any exception, such as from a null listView.
 */
package com.calsavo.naleme.home.activity;

class HisOneBossRefreshRunnable implements Runnable {

	final HomeDetailsHisOneActBossActivity activity;

	HisOneBossRefreshRunnable(HomeDetailsHisOneActBossActivity act) {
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
