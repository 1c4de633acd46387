/*
 * Keeps a HomeDetailsHisOneActBossActivity reference and, when run, completes the refresh on its
 * listView; no other state is read or changed.
 */
package com.calsavo.naleme.home.activity;

/**
 * Completes the list refresh; exceptions are printed and dropped.
 */
class HisOneBossLimitRefreshRunnable implements Runnable {

	final HomeDetailsHisOneActBossActivity activity;

	HisOneBossLimitRefreshRunnable(HomeDetailsHisOneActBossActivity act) {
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
