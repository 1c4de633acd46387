package com.calsavo.naleme.shop.fragment;

/**
 * Posted 1 s after setupAdapter. It calls onRefreshComplete() on the list and prints any exception.
 */
class StopRefreshAfterSetupTask implements Runnable {

	final ShopExamineNoFragment fragment;

	StopRefreshAfterSetupTask(ShopExamineNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		try {
			fragment.listView.onRefreshComplete();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
