package com.calsavo.naleme.shop.adapter;

import android.view.View;

/**
 * postion is the index of the row whose right container was tapped.
 */
public abstract interface ShopExamineOrderClickListener {
	public abstract void onItemClick(View v, int postion);
}
