/*
 * Row-tap callback that ShopExamineNoFragment.setupAdapter installs on ShopExamineAdapter; it
 * passes the row's tag to addWaiter, and any exception is printed.
 */
package com.calsavo.naleme.shop.fragment;

import android.view.View;

import com.calsavo.naleme.shop.adapter.ShopExamineClickListener;

class AddWaiterClickListener implements ShopExamineClickListener {

	final ShopExamineNoFragment fragment;

	AddWaiterClickListener(ShopExamineNoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, String tag) {
		try {
			fragment.addWaiter(tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
