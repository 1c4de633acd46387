/*
 * Ends the pull-to-refresh state of the activity's listView when run, printing and swallowing any
 * exception, such as one from a null listView.
 */
package com.calsavo.naleme.home.activity;

class AllActBossRefreshRunnable implements Runnable {
	
	final HomeDetailsAllActBossActivity activity;

	AllActBossRefreshRunnable(HomeDetailsAllActBossActivity act) {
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
