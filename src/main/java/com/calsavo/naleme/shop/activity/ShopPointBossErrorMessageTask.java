/*
 * Keeps a ShopPointBossActivity and, when run, reads its listView at that moment and completes the
 * pull-to-refresh; no other state is touched.
 */
package com.calsavo.naleme.shop.activity;

/**
 * Posted Runnable. An exception from the list view call is printed, not rethrown.
 */
class ShopPointBossErrorMessageTask implements Runnable {

    final ShopPointBossActivity activity;

    ShopPointBossErrorMessageTask(ShopPointBossActivity activity) {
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
