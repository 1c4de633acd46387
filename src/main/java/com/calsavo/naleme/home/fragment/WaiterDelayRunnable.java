package com.calsavo.naleme.home.fragment;

/**
 * Calls waiterList.j(); a failure there is printed instead of escaping run().
 */
class WaiterDelayRunnable implements Runnable{

    final HomeShopWaiterFragment fragment;

    WaiterDelayRunnable(HomeShopWaiterFragment homeshopwaiterfragment)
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
