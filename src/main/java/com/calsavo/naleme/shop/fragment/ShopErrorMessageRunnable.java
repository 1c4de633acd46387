/*
 * Runnable holding a ShopExamineOKFragment. run completes the refresh on the fragment's
 * pullListView, read when run, and prints any exception instead of rethrowing it.
 */
package com.calsavo.naleme.shop.fragment;

class ShopErrorMessageRunnable implements Runnable {
    final ShopExamineOKFragment fragment;

    ShopErrorMessageRunnable(ShopExamineOKFragment shopExamineOKFragment) {
        this.fragment = shopExamineOKFragment;
    }

    @Override
    public void run() {
        try {
            this.fragment.pullListView.onRefreshComplete();
            return;
        }
        catch (Exception exception) {
            exception.printStackTrace();
            return;
        }
    }
}
