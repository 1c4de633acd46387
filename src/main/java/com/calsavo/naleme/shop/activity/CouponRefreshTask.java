/*
 * Runnable that ends the pull-to-refresh indicator on the activity's listView; an exception from
 * that call is printed and swallowed.
 */
package com.calsavo.naleme.shop.activity;

class CouponRefreshTask implements Runnable {

    final ShopCouponActivity activity;

    CouponRefreshTask(ShopCouponActivity activity) {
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
