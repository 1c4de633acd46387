/*
 * Ends the waiter list's pull-to-refresh state by calling onRefreshComplete. It has no try/catch,
 * so an exception there propagates out of run.
 */
package com.calsavo.naleme.home.fragment;

class WaiterLoadMoreRetryRunnable implements Runnable{

    final WaiterPullToRefreshListener listener;

    WaiterLoadMoreRetryRunnable(WaiterPullToRefreshListener waiterPullToRefreshListener)
    {
        listener = waiterPullToRefreshListener;
    }

    @Override
    public void run()
    {
        listener.fragment.listView.onRefreshComplete();
    }
}
