/*
 * Connects pull-to-refresh gestures to HomeDetailsHisOneActBossActivity. Pulling down sets
 * pageIndex to 0 and then calls requestOrders, and pulling up calls loadNextPage. Each handler
 * prints and swallows its own exceptions.
 */
package com.calsavo.naleme.home.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HisOneBossPullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	
	final HomeDetailsHisOneActBossActivity activity;

	HisOneBossPullRefreshListener(HomeDetailsHisOneActBossActivity act) {
		this.activity = act;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		try {
			// The reset comes before requestOrders, so that call sees pageIndex as 0.
			activity.pageIndex = 0;
			activity.requestOrders();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		try {
			activity.loadNextPage();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
