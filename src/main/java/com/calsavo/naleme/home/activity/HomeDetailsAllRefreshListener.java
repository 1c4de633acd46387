/*
 * Connects a pull-to-refresh list to HomeDetailsAllActBossActivity. A pull-down sets the
 * activity's pageIndex back to 0 and then calls requestPage, and a pull-up calls loadData.
 * Exceptions from either are printed and not rethrown.
 */
package com.calsavo.naleme.home.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomeDetailsAllRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    private final HomeDetailsAllActBossActivity activity;

    HomeDetailsAllRefreshListener(HomeDetailsAllActBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        try {
            activity.pageIndex=0;
            activity.requestPage();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        try {
            activity.loadData();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
