/*
 * Ends the pull-to-refresh state of the activity's listView when run; it has no try block, so any
 * exception reaches whoever runs it.
 */
package com.calsavo.naleme.home.activity;

class AllActBossPlainRefreshRunnable implements Runnable {
	
	final HomeDetailsAllActBossActivity activity;

	AllActBossPlainRefreshRunnable(HomeDetailsAllActBossActivity act) {
		this.activity = act;
	}

	@Override
	public void run() {
		activity.listView.onRefreshComplete();
	}
	
}
