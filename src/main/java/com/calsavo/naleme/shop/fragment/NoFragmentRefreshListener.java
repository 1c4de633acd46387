/*
 * Turns a pull at the bottom of the waiter list into a loadMore call on the fragment; an exception
 * from loadMore is printed and not rethrown.
 */
package com.calsavo.naleme.shop.fragment;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;

class NoFragmentRefreshListener implements OnRefreshListener<ListView> {

	final ShopExamineNoFragment fragment;

	NoFragmentRefreshListener(ShopExamineNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> view) {
		try {
			fragment.loadMore();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
