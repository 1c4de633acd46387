package com.calsavo.naleme.home.adapter;

import android.view.View;

/**
 * 类ItemClickListener的实现描述：老板版的当前/查看活动界面中fragment的listview的查看监听
 */
public interface ItemClickListener {
    /**
     * tag receives the "title&aid" tag string built in CurrentActivityAdapter.
     */
    public void onItemClick(View view, String tag);
}
