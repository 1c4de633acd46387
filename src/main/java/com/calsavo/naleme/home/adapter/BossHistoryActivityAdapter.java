/*
 * Feeds a boss's past activity list with ActivityBrief rows showing time, amount and name and a
 * single title icon. Rows are recycled through a BossHistoryViewHolder stored as the view's tag.
 * Only the three texts and the second icon are looked up, so the holder's firstIcon is left null.
 * The title icon shows one image for a title of exactly "1" and another for any other value, and
 * it is hidden when both order and title are "0".
 */
package com.calsavo.naleme.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.model.ActivityBrief;

import java.util.List;

/**
 * 类BossHistoryActivityAdapter的实现描述：老板历史活动的listview adapter
 */
public class BossHistoryActivityAdapter extends BaseAdapter {

    // 上下文
    private Context context;

    // ListView数据项
    private List<ActivityBrief> items;

    private LayoutInflater inflater = null;

    /**
     * 设置BossHistoryActivityAdapter的构造器
     *
     * @param context 上下文
     * @param items   ListView数据项
     */
    public BossHistoryActivityAdapter(Context context, List<ActivityBrief> items) {
        //实例化Item Layout用
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BossHistoryViewHolder holder;
        // Each new row is inflated from the second list item layout and its views are cached;
        // recycled rows reuse the holder from their tag.
        if (convertView == null) {
            holder = new BossHistoryViewHolder();
            //实例化ListView的一个Item Layout
            convertView = inflater.inflate(R.layout.activity_home_details_boss_curr_one_act_lv_item2, null);
            //获取一个Item Layout中的元素
            holder.firstText = (TextView) convertView.findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv_item_tv1);
            holder.secondText = (TextView) convertView.findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv_item_tv2);
            holder.thirdText = (TextView) convertView.findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv_item_tv3);
            holder.secondIcon = (ImageView) convertView.findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv_item_iv2);
            //设置Tag
            convertView.setTag(holder);
        } else {
            holder = (BossHistoryViewHolder) convertView.getTag();
        }
        //设定内容
        holder.firstText.setText(items.get(position).getTime());
        holder.secondText.setText(items.get(position).getAmount());
        holder.thirdText.setText(items.get(position).getName());

        // 接单状态保留不变

        // title的两种状态
        if ("1".equals(items.get(position).getTitle())) {
            // Example: a title of "1" gives this image, while "0" or null gives the else image.
            holder.secondIcon.setImageResource(R.mipmap.mk21);
        } else {
            holder.secondIcon.setImageResource(R.mipmap.mk20);
        }

        // Example: order "0" with title "0" hides the icon; order "1" with title "0" keeps it
        // visible with the else image.
        if ("0".equals(items.get(position).getOrder()) && "0".equals(items.get(position).getTitle())) {
            // 此布局未获取订单状态图标
            if (holder.firstIcon != null) {
                holder.firstIcon.setVisibility(View.INVISIBLE);
            }
            holder.secondIcon.setVisibility(View.INVISIBLE);
        } else {
            // Shown again on a recycled row that hid it.
            holder.secondIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
