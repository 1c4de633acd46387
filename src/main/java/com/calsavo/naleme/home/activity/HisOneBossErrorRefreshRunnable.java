/*
 * Runnable over a HomeDetailsHisOneActBossActivity; run looks up the activity's listView at that
 * moment and calls onRefreshComplete, nothing else.
 */
package com.calsavo.naleme.home.activity;

/**
 * Only ends the pull-to-refresh animation; exceptions are printed and swallowed.
 */
class HisOneBossErrorRefreshRunnable implements Runnable {

	final HomeDetailsHisOneActBossActivity activity;

	HisOneBossErrorRefreshRunnable(HomeDetailsHisOneActBossActivity act) {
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
