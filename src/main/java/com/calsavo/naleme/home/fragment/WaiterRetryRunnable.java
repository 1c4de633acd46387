package com.calsavo.naleme.home.fragment;

/**
 * Calls listView.onRefreshComplete() with any exception printed, so it never escapes run().
 */
class WaiterRetryRunnable implements Runnable{

    final HomeShopWaiterFragment fragment;

    WaiterRetryRunnable(HomeShopWaiterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        try
        {
            fragment.listView.onRefreshComplete();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
