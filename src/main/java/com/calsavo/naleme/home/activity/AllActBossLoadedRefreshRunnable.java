/*
 * Holds a HomeDetailsAllActBossActivity and, when run, reads its listView field and completes the
 * refresh, so the view must exist by then.
 */
package com.calsavo.naleme.home.activity;

/**
 * Stops the refresh indicator; exceptions are printed and swallowed.
 */
class AllActBossLoadedRefreshRunnable implements Runnable {
	
	final HomeDetailsAllActBossActivity activity;

	AllActBossLoadedRefreshRunnable(HomeDetailsAllActBossActivity act) {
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
