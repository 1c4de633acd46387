package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.n;
import com.calsavo.naleme.R;

/**
 * Handles paging for the waiter list. a() restarts at page 1, and b() moves on to the next page.
 */
class WaiterPullToRefreshListener implements n{

    final HomeShopWaiterFragment fragment;

    WaiterPullToRefreshListener(HomeShopWaiterFragment homeshopwaiterfragment)
    {
        fragment = homeshopwaiterfragment;
    }

    @Override
    public void a(PullToRefreshBase pulltorefreshbase)
    {
        try
        {
            // pageIndex is reset before loadWaiterShop runs, so the reload starts from the first
            // page.
            fragment.pageIndex = 1;
            fragment.loadWaiterShop();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void b(PullToRefreshBase pulltorefreshbase)
    {
        try
        {
            // last page reached: end the refresh shortly and tell the user
            if(fragment.pageIndex == fragment.maxPage)
            {
                // pageIndex is not advanced on this path, so repeated pulls stay on maxPage.
                fragment.waiterList.postDelayed(new WaiterLoadMoreRetryRunnable(this), 1000L);
                Toast.makeText(fragment.h(), fragment.i().getString(R.string.limit), 0).show();
            } else
            {
                // The check above is equality only. For example, pageIndex 2 with maxPage 5
                // becomes 3, but an index already past maxPage keeps increasing.
                fragment.pageIndex = 1 + fragment.pageIndex;
                fragment.loadWaiterShop();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
