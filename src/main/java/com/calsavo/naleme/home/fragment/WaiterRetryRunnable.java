package com.calsavo.naleme.home.fragment;

/**
 * Calls waiterList.j() with any exception printed, so it never escapes run().
 */
class WaiterRetryRunnable implements Runnable{

    final HomeShopWaiterFragment fragment;

    WaiterRetryRunnable(HomeShopWaiterFragment homeshopwaiterfragment)
    {
        fragment = homeshopwaiterfragment;
    }

    @Override
    public void run()
    {
        try
        {
            fragment.waiterList.j();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
