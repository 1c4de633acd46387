package com.calsavo.naleme.home.activity;

/**
 * Completes the list refresh; exceptions are printed and dropped.
 */
class HisOneBossLoadRunnable implements Runnable {

	final HomeDetailsHisOneActBossActivity activity;

	HisOneBossLoadRunnable(HomeDetailsHisOneActBossActivity act) {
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
