/*
 * Caches one point row's views, found once when the row is inflated: the container that takes
 * clicks, the two icons, and the title, subtitle and time texts.
 */
package com.calsavo.naleme.shop.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShopPointViewHolder {
	public LinearLayout container;// 容器
	public ImageView statusIcon;// 消息状态
	public TextView titleText;// 标题数据
	public TextView subtitleText;// 副标题数据
	public TextView timeText;// 时间
	public ImageView stateIcon;// 图标
}
