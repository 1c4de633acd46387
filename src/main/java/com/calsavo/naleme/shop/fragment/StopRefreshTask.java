/*
 * Posted by loadMore at the page limit to call onRefreshComplete() on the fragment's list.
 */
package com.calsavo.naleme.shop.fragment;

class StopRefreshTask implements Runnable {

	final ShopExamineNoFragment fragment;

	StopRefreshTask(ShopExamineNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.listView.onRefreshComplete();
	}
}
