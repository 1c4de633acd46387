package com.calsavo.naleme.home.adapter;

import android.widget.TextView;

import com.calsavo.naleme.utils.CirNetworkImageView;

/**
 * 类ShopWaiterViewHolder的实现描述：商家旗下审查通过的盒子列表子元素
 */
class ShopWaiterViewHolder {

    //头像
    public CirNetworkImageView headImage;
    //姓名
    public TextView nameText;
    //电话
    public TextView telText;
    //订单数目
    public TextView orderCountText;
}
