package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.calsavo.naleme.R;

/**
 * Handles paging for the waiter list. onPullDownToRefresh() restarts at page 1, and
 * onPullUpToRefresh() moves on to the next page.
 */
class WaiterPullToRefreshListener implements OnRefreshListener2{

    final HomeShopWaiterFragment fragment;

    WaiterPullToRefreshListener(HomeShopWaiterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        try
        {
            // currentPage is reset before loadWaiterShop runs, so the reload starts from the first
            // page.
            fragment.currentPage = 1;
            fragment.loadWaiterShop();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        try
        {
            // last page reached: end the refresh shortly and tell the user
            if(fragment.currentPage == fragment.maxPage)
            {
                // currentPage is not advanced on this path, so repeated pulls stay on maxPage.
                fragment.listView.postDelayed(new WaiterLoadMoreRetryRunnable(this), 1000L);
                Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.limit), Toast.LENGTH_SHORT).show();
            } else
            {
                // The check above is equality only. For example, currentPage 2 with maxPage 5
                // becomes 3, but an index already past maxPage keeps increasing.
                fragment.currentPage = 1 + fragment.currentPage;
                fragment.loadWaiterShop();
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
