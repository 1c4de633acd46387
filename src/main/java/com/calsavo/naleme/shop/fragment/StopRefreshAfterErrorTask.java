package com.calsavo.naleme.shop.fragment;

/**
 * Posted by showVolleyError after a Volley failure. It calls onRefreshComplete() on the list.
 */
class StopRefreshAfterErrorTask implements Runnable {

	final ShopExamineNoFragment fragment;

	StopRefreshAfterErrorTask(ShopExamineNoFragment fragment) {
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
