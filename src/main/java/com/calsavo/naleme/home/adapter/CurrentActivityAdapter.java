/*
 * Feeds the boss's current or past activity list from ActivityItem rows, with the mode fixed at
 * construction choosing the row icon. Each row's detail view carries a tag made of the title, "&",
 * then the aid. The adapter itself is the click listener and hands that tag to the
 * ItemClickListener set through setClickListener. Rows are recycled through an ActivityViewHolder
 * stored in the view's tag, so each detail tag is rewritten on every getView to match the row now
 * shown.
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
import com.calsavo.naleme.home.model.ActivityItem;

import java.util.List;

/**
 * 类CurrentActivityAdapter的实现描述：当前/历史活动的listview adapter
 */
public class CurrentActivityAdapter extends BaseAdapter
        implements View.OnClickListener{

    // 上下文
    private Context context;

    /**
     * Stays null until setClickListener is called; clicks before that are ignored.
     */
    private ItemClickListener clickListener = null;

    // ListView数据项
    private List<ActivityItem> items;

    private LayoutInflater inflater = null;

    //模式mode==0为加载当前活动，其他为加载历史活动
    private int mode;

    /**
     * 设置CurrentActivityAdapter的构造器
     *
     * @param context 上下文
     * @param items   ListView数据项
     */
    public CurrentActivityAdapter(Context context, List<ActivityItem> items, int mode) {
        //实例化Item Layout用
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
        this.mode = mode;
    }

    /**
     * Can be called after rows exist, since onClick reads this field at click time.
     */
    public void setClickListener(ItemClickListener listener) {
        clickListener = listener;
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
        ActivityViewHolder holder;
        // Inflates and caches a row only when no recycled view is given.
        if (convertView == null) {
            holder = new ActivityViewHolder();
            //实例化ListView的一个Item Layout
            convertView = inflater.inflate(R.layout.fragment_home_details_curract_boss_lv_item, null);
            //获取一个Item Layout中的元素
            holder.icon = (ImageView) convertView.findViewById(R.id.id_fragment_home_details_curract_boss_lv_item_iv);
            holder.titleText = (TextView) convertView.findViewById(R.id.id_fragment_home_details_curract_boss_lv_item_tv1);
            holder.peopleNumText = (TextView) convertView.findViewById(R.id.id_fragment_home_details_curract_boss_lv_item_tv2);
            holder.timeRangeText = (TextView) convertView.findViewById(R.id.id_fragment_home_details_curract_boss_lv_item_tv3);
            holder.currentMoneyText = (TextView) convertView.findViewById(R.id.id_fragment_home_details_curract_boss_lv_item_tv4);
            holder.currentOrderText = (TextView) convertView.findViewById(R.id.id_fragment_home_details_curract_boss_lv_item_tv5);
            holder.detailView = (TextView) convertView.findViewById(R.id.id_fragment_home_details_curract_boss_lv_item_tv6);
            //设置Tag
            convertView.setTag(holder);
        } else {
            holder = (ActivityViewHolder) convertView.getTag();
        }
        //设定icon
        //加载当前活动
        if (mode == 0) {
            // A mode of 0 shows the current-activity icon; any other value, such as 1, shows the
            // history icon.
            holder.icon.setImageResource(R.mipmap.curr_activity);
        } else {
            //历史
            holder.icon.setImageResource(R.mipmap.his_activity);
        }

        //设定内容
        holder.titleText.setText(items.get(position).getTitle());
        holder.peopleNumText.setText(items.get(position).getPeopleNum());
        holder.timeRangeText.setText(items.get(position).getTimeRange());
        holder.currentMoneyText.setText(items.get(position).getCurrentMoney());
        holder.currentOrderText.setText(items.get(position).getCurrentOrder());
        // Built from the title set just above, so the tag matches this position even on a recycled
        // row; e.g. title "Lunch" and aid "12" give "Lunch&12".
        holder.detailView.setTag(holder.titleText.getText() + "&" + items.get(position).getAid());

        //设置监听
        holder.detailView.setOnClickListener(this);
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (clickListener != null) {
            // The tag is the string that getView last set for this row's detail view.
            clickListener.onItemClick(v, v.getTag().toString());
        }
    }
}
