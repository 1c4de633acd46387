/*
 * Drives paging for the fragment's pull list. Each pull loads the next page until the page counter
 * reaches maxPage. After that, a limit toast is shown and the indicator is closed one second
 * later.
 */
package com.calsavo.naleme.shop.fragment;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calsavo.naleme.R;

class PullToRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final ShopExamineOKFragment fragment;

    PullToRefreshListener(ShopExamineOKFragment shopExamineOKFragment) {
        this.fragment = shopExamineOKFragment;
    }

    @Override
    public void onRefresh(PullToRefreshBase pullToRefreshBase) {
        try {
            // last page reached: show the limit message and close the refresh indicator
            if (this.fragment.page >= this.fragment.maxPage) {
                Toast.makeText(this.fragment.getActivity(), this.fragment.getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
                // DelayedLimitRunnable closes the indicator after 1000 ms, so it stays visible
                // while the toast shows.
                this.fragment.pullListView.postDelayed(new DelayedLimitRunnable(this), 1000L);
                return;
            }
            // The counter moves before the request so loadWaiters asks for the new page. For
            // example, page 2 with maxPage 3 becomes 3, and the next pull then takes the limit
            // branch.
            this.fragment.page++;
            this.fragment.loadWaiters();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
