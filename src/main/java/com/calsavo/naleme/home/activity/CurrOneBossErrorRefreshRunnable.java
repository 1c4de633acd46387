/*
 * Holds a HomeDetailsCurrOneActBossActivity and, when posted and run, completes the pull refresh
 * on its listView, which is read at run time.
 */
package com.calsavo.naleme.home.activity;

/**
 * Stops the refresh indicator; exceptions are printed and ignored.
 */
class CurrOneBossErrorRefreshRunnable implements Runnable {
	
	final HomeDetailsCurrOneActBossActivity activity;

	CurrOneBossErrorRefreshRunnable(HomeDetailsCurrOneActBossActivity act) {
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
