/*
 * Runnable that ends the pull-to-refresh on the activity's listView, which is read when run rather
 * than when constructed.
 */
package com.calsavo.naleme.home.activity;

/**
 * Not wrapped in try/catch, so exceptions reach the caller.
 */
class AllActBossErrorRefreshRunnable implements Runnable {
	
	final HomeDetailsAllActBossActivity activity;

	AllActBossErrorRefreshRunnable(HomeDetailsAllActBossActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		activity.listView.onRefreshComplete();
	}
	
}
