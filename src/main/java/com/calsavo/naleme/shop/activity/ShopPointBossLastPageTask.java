/*
 * Runnable bound to a ShopPointBossActivity whose run completes the refresh on the activity's
 * listView, looked up at run time rather than at construction.
 */
package com.calsavo.naleme.shop.activity;

/**
 * Posted Runnable. An exception from the list view call is printed and dropped.
 */
class ShopPointBossLastPageTask implements Runnable {

    final ShopPointBossActivity activity;

    ShopPointBossLastPageTask(ShopPointBossActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            this.activity.listView.onRefreshComplete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
