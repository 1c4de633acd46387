/*
 * Runnable posted after a pull-down that ends the refresh indicator, reaching the list view
 * through the listener's activity reference.
 */
package com.calsavo.naleme.shop.activity;

class ShopPointBossRefreshDelayTask implements Runnable {

    final ShopPointBossRefreshListener listener;

    ShopPointBossRefreshDelayTask(ShopPointBossRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.activity.listView.onRefreshComplete();
    }

}
