package com.calsavo.naleme.home.fragment;

/**
 * Calls listView.onRefreshComplete(); a failure there is printed instead of escaping run().
 */
class WaiterDelayRunnable implements Runnable{

    final HomeShopWaiterFragment fragment;

    WaiterDelayRunnable(HomeShopWaiterFragment fragment)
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
