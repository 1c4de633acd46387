package com.calsavo.naleme.home.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 类BossCurrentViewHolder的实现描述：老板当前活动ListView的 item子View
 */
class BossCurrentViewHolder {

    //活动id
    public TextView firstText;
    //人数、时间范围
    public TextView secondText;
    //金额
    public TextView thirdText;
    //订单状态图标
    public ImageView firstIcon;
    //标题状态图标
    public ImageView secondIcon;
}
