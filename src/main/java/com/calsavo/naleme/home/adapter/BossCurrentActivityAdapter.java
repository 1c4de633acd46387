/*
 * Feeds a boss's current activity list: each row shows an ActivityBrief's time, amount and name
 * plus two status icons. getView reuses recycled rows through a BossCurrentViewHolder kept in the
 * row's tag, so the five child views are looked up only once per inflated row. Each icon's image
 * is picked by whether its field, order or title, is exactly "1", and both icons are hidden
 * together only when both fields are "0".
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
 * 类BossCurrentActivityAdapter的实现描述：老板当前活动的listview adapter
 */
public class BossCurrentActivityAdapter extends BaseAdapter {

    // 上下文
    private Context context;

    // ListView数据项
    private List<ActivityBrief> items;

    /**
     * Built once from the constructor context and used to inflate every new row.
     */
    private LayoutInflater inflater = null;

    /**
     * 设置BossCurrentActivityAdapter的构造器
     *
     * @param context 上下文
     * @param items   ListView数据项
     */
    public BossCurrentActivityAdapter(Context context, List<ActivityBrief> items) {
        //实例化Item Layout用
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // The row count follows the size of the list passed to the constructor, which is held by
        // reference.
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
        BossCurrentViewHolder holder;
        // A null convertView means no recycled row is available, so a row is inflated and its
        // views are cached in a new holder; otherwise the cached holder is taken from the tag.
        if (convertView == null) {
            holder = new BossCurrentViewHolder();
            //实例化ListView的一个Item Layout
            convertView = inflater.inflate(R.layout.activity_home_details_boss_curr_one_act_lv_item, null);
            //获取一个Item Layout中的元素
            holder.firstText = (TextView) convertView.findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv_item_tv1);
            holder.secondText = (TextView) convertView.findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv_item_tv2);
            holder.thirdText = (TextView) convertView.findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv_item_tv3);
            holder.firstIcon = (ImageView) convertView.findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv_item_iv1);
            holder.secondIcon = (ImageView) convertView.findViewById(R.id.id_activity_home_details_boss_curr_one_act_lv_item_iv2);
            //设置Tag
            convertView.setTag(holder);
        } else {
            holder = (BossCurrentViewHolder) convertView.getTag();
        }
        //设定内容
        holder.firstText.setText(items.get(position).getTime());
        holder.secondText.setText(items.get(position).getAmount());
        holder.thirdText.setText(items.get(position).getName());

        // order的两种情况
        if ("1".equals(items.get(position).getOrder())) {
            // Only an order of exactly "1" picks this image; any other value, null included, falls
            // to the else image.
            holder.firstIcon.setImageResource(R.mipmap.mk11);
        } else {
            holder.firstIcon.setImageResource(R.mipmap.mk10);
        }

        // title的两种状态
        if ("1".equals(items.get(position).getTitle())) {
            // Same rule for title: exactly "1" takes this image, every other value the one below.
            holder.secondIcon.setImageResource(R.mipmap.mk21);
        } else {
            holder.secondIcon.setImageResource(R.mipmap.mk20);

        }

        // Only when both order and title are exactly "0" are both icons hidden; INVISIBLE keeps
        // their space in the row. Otherwise they are shown, also on a recycled row that hid them.
        if ("0".equals(items.get(position).getOrder()) && "0".equals(items.get(position).getTitle())) {
            holder.firstIcon.setVisibility(View.INVISIBLE);
            holder.secondIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.firstIcon.setVisibility(View.VISIBLE);
            holder.secondIcon.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
