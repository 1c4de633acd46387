/*
 * Handles the coupon list's pull gestures: pull-down reloads from page 1, and pull-up advances
 * limitStart and loads the next page until maxPage is reached.
 */
package com.calsavo.naleme.shop.activity;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calsavo.naleme.R;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final ShopCouponActivity activity;

    PullRefreshListener(ShopCouponActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        try {
            // The reset happens before loadCoupons so that the reload starts at page 1.
            activity.limitStart = 1;
            activity.loadCoupons();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        try {
            // At the last page nothing is requested. The limit toast shows, and a
            // LastPageRunnable runs one second later.
            if(activity.limitStart >= activity.maxPage) {
                activity.listView.postDelayed(new LastPageRunnable(this), 1000);
                Toast.makeText(activity, activity.getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
            }else {
                // Example: with limitStart 2 and maxPage 3, this requests page 3; the next pull-up
                // sees 3 >= 3 and takes the limit branch.
                activity.limitStart ++;
                activity.loadCoupons();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

    }
}
