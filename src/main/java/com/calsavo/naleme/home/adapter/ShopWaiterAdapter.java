/*
 * Lists approved waiters for a shop, one ShopWaiterOtherData2Bean per row, showing a round network
 * avatar, the real name, a phone line and an order count. The caller supplies the Volley
 * ImageLoader, and all rows share it to fetch avatars. Rows are recycled through a
 * ShopWaiterViewHolder kept in each view's tag.
 */
package com.calsavo.naleme.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.CirNetworkImageView;
import com.calsavo.naleme.utils.bean.ShopWaiterOtherData2Bean;

import java.util.List;

/**
 * 类ShopWaiterAdapter的实现描述：商家旗下审查通过的盒子列表
 */
public class ShopWaiterAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater inflater = null;

    //数据
    private List<ShopWaiterOtherData2Bean> waiters;

    //图像加载器
    private ImageLoader imageLoader;

    /**
     * 设置ShopWaiterAdapter的构造器
     *
     * @param context 上下文
     * @param waiters 服务员列表
     */
    public ShopWaiterAdapter(Context context, List<ShopWaiterOtherData2Bean> waiters, ImageLoader imageLoader) {
        //实例化Item Layout用
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.waiters = waiters;
        // Held rather than created here, so the caller decides its request queue and image cache.
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        return waiters.size();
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
        // Override getView 是一个比较重要的方法，其具有三个参数：
        // int position 表示将要显示的是第几条数据；
        // View convertView 表示显示第position条数据的视图，需要你编码实现，可能是新建也可能是复用已经创建过的；
        ShopWaiterViewHolder holder;
        //没有可复用的视图时新建
        if (convertView == null) {
            // With no recycled view, a row is inflated and its four child views are cached.
            holder = new ShopWaiterViewHolder();
            //实例化ListView的一个Item Layout
            convertView = inflater.inflate(R.layout.fragment_shop_examine_ok_lv_item, null);
            //获取一个Item Layout中的元素
            holder.headImage = (CirNetworkImageView) convertView.findViewById(R.id.id_fragment_shop_examine_ok_lv_item_head);
            holder.nameText = (TextView) convertView.findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv1);
            holder.telText = (TextView) convertView.findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv2);
            holder.orderCountText = (TextView) convertView.findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv3);
            //设置Tag
            convertView.setTag(holder);
        } else {
            holder = (ShopWaiterViewHolder) convertView.getTag();
        }
        // The avatar address is a fixed host prefix joined to the bean's photo path; it is set on
        // every call so a recycled row loads this waiter's image.
        holder.headImage.setImageUrl("http://upload.example/" + waiters.get(position).getPhoto(), imageLoader);
        holder.nameText.setText(waiters.get(position).getRealname());
        // The label comes from resources through the parent view, followed directly by the mobile
        // number.
        holder.telText.setText(parent.getResources().getString(R.string.tel) + waiters.get(position).getMobile());
        // Example: an order number of 5 is shown as "5" followed by the unit string from
        // resources.
        holder.orderCountText.setText(String.valueOf(waiters.get(position).getOrderNum()) + parent.getResources().getString(R.string.dan));
        return convertView;
    }


}
