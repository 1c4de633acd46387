/*
 * Closes the fragment's pull-list refresh indicator, reaching the fragment through the
 * PullToRefreshListener that posted this runnable after the last-page toast.
 */
package com.calsavo.naleme.shop.fragment;

class DelayedLimitRunnable implements Runnable {
    final PullToRefreshListener listener;

    DelayedLimitRunnable(PullToRefreshListener pullToRefreshListener) {
        this.listener = pullToRefreshListener;
    }

    @Override
    public void run() {
        this.listener.fragment.pullListView.onRefreshComplete();
    }
}
