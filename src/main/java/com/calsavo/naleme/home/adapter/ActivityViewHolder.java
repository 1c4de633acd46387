package com.calsavo.naleme.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类ActivityViewHolder的实现描述：当前/历史活动ListView的 item子View
 */
class ActivityViewHolder {

    //活动图标
    public ImageView icon;
    //标题
    public TextView titleText;
    //人数
    public TextView peopleNumText;
    //时间范围
    public TextView timeRangeText;
    //金额
    public TextView currentMoneyText;
    //订单数
    public TextView currentOrderText;
    //查看
    public TextView detailView;
}
