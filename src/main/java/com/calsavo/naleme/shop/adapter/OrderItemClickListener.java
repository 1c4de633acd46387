/*
 * Click handler bound to one row position. On click it forwards that position to the adapter's
 * listener, read at click time, and does nothing while that listener is null.
 */
package com.calsavo.naleme.shop.adapter;

import android.view.View;

class OrderItemClickListener implements View.OnClickListener {
	final ShopExamineOrderAdapter adapter;
	final int position;

	OrderItemClickListener(ShopExamineOrderAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (adapter.listener != null) {
			adapter.listener.onItemClick(v, position);
		}
	}
}
