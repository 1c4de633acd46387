/*
 * Reaches through its PullRefreshListener owner to the owner's activity and completes its listView
 * refresh; nothing here catches a failure.
 */
package com.calsavo.naleme.shop.activity;

/**
 * Posted one second after the last-page toast in PullRefreshListener.
 */
class LastPageRunnable implements Runnable {
    final PullRefreshListener owner;

    LastPageRunnable(PullRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.activity.listView.onRefreshComplete();
    }
}
