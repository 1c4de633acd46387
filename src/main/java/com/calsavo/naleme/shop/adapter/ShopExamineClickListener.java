package com.calsavo.naleme.shop.adapter;

import android.view.View;

/**
 * tag is the tapped add button's tag, in the form "id&waiterid".
 */
public interface ShopExamineClickListener {
	void onItemClick(View v, String tag);
}
