/*
 * Pull-to-refresh handler for the ShopPointBoss list: pulling down reloads from page one, and
 * pulling up asks the activity for the next page.
 */
package com.calsavo.naleme.shop.activity;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ShopPointBossRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final ShopPointBossActivity activity;

    ShopPointBossRefreshListener(ShopPointBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase pullToRefreshBase) {
        try {
            // Pulling down starts again from the first page
            this.activity.pageIndex = 1;
            this.activity.requestPage();
            // The indicator is closed one second later whether or not the request has answered; if
            // requestPage throws, this post is skipped.
            this.activity.listView.postDelayed(new ShopPointBossRefreshDelayTask(this), 1000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase pullToRefreshBase) {
        try {
            this.activity.loadNextPage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
