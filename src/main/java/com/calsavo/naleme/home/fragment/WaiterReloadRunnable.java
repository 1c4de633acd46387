package com.calsavo.naleme.home.fragment;

/**
 * The try keeps an exception from listView.onRefreshComplete() from propagating out of run().
 */
class WaiterReloadRunnable implements Runnable{

    final HomeShopWaiterFragment fragment;

    WaiterReloadRunnable(HomeShopWaiterFragment fragment)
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
