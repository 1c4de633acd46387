package com.calsavo.naleme.shop.fragment;

class ShopRetryRunnable implements Runnable {
    final ShopExamineOKFragment fragment;

    ShopRetryRunnable(ShopExamineOKFragment shopExamineOKFragment) {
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
