package com.calsavo.naleme.shop.fragment;

/**
 * Posted by onError after a non-403 error reply. It calls onRefreshComplete() on the list.
 */
class StopRefreshAfterMessageTask implements Runnable {

	final ShopExamineNoFragment fragment;

	StopRefreshAfterMessageTask(ShopExamineNoFragment fragment) {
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
