package com.calsavo.naleme.shop.adapter;

import android.view.View;

/**
 * position is the index of the row whose right container was tapped.
 */
public interface ShopExamineOrderClickListener {
	void onItemClick(View v, int position);
}
