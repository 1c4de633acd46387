package com.calsavo.naleme.shop.adapter;

import android.view.View;

/**
 * tag is the tapped row's tag, in the form "id&position".
 */
public interface ShopPointClickListener {
	void onItemClick(View v, String tag);
}
