/*
 * Closes the fragment's pull-to-refresh indicator when run. Any exception is printed and
 * swallowed, so running it never propagates an error.
 */
package com.calsavo.naleme.shop.fragment;

class ShopRefreshRunnable implements Runnable {
    final ShopExamineOKFragment fragment;

    ShopRefreshRunnable(ShopExamineOKFragment shopExamineOKFragment) {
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
