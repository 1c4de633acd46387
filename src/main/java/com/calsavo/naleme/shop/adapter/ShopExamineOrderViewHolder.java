/*
 * Caches the views of one ShopExamineOrderAdapter row: the two containers, photo, name, phone,
 * order count and remove button, all found when the row is inflated.
 */
package com.calsavo.naleme.shop.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsavo.naleme.utils.CirNetworkImageView;

class ShopExamineOrderViewHolder {
	public RelativeLayout leftContainer;
	public RelativeLayout rightContainer;
	public CirNetworkImageView headImage;
	public TextView name;
	public TextView phone;
	public TextView orderNum;
	public TextView removeButton;
}
