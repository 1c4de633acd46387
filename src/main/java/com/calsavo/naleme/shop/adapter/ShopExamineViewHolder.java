/*
 * Caches the photo, name, phone and add-button views of one ShopExamineAdapter row, found once
 * when the row is inflated.
 */
package com.calsavo.naleme.shop.adapter;

import android.widget.TextView;

import com.calsavo.naleme.utils.CirNetworkImageView;

class ShopExamineViewHolder {
	public CirNetworkImageView headImage;// 头像
	public TextView name;// 姓名
	public TextView phone;// 电话
	public TextView addButton;
}
