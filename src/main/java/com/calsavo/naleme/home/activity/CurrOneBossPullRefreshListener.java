/*
 * Connects pull-to-refresh gestures to HomeDetailsCurrOneActBossActivity. Pulling down resets
 * pageIndex to 0 and calls requestPage, and pulling up calls loadMore. Each handler prints and
 * swallows its own exceptions.
 */
package com.calsavo.naleme.home.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class CurrOneBossPullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	
	final HomeDetailsCurrOneActBossActivity activity;

	CurrOneBossPullRefreshListener(HomeDetailsCurrOneActBossActivity act) {
		this.activity = act;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		try {
			// The reset comes before requestPage, so any read of pageIndex during that call sees
			// 0.
			activity.pageIndex = 0;
			activity.requestPage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		try {
			// pageIndex is left to loadMore here; this listener does not change it on pull-up.
			activity.loadMore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
