/*
 * Binds waiter records into rows split into a left and a right container, showing a photo, name,
 * phone and order count. On each bind the right container gets a new OrderItemClickListener
 * carrying the row position. That helper reads this adapter's listener field only when tapped, so
 * setListener may be called before or after rows are bound. Rows are reused through
 * ShopExamineOrderViewHolder tags.
 */
package com.calsavo.naleme.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.CirNetworkImageView;
import com.calsavo.naleme.utils.bean.ShopExamineData2Bean;

import java.util.List;

/**
 * Lists waiters; taps on a row's right container report the row position through listener.
 */
public class ShopExamineOrderAdapter extends BaseAdapter {
	private Context context = null;
	private List<ShopExamineData2Bean> waiters;
	private int viewType = 0;
	private com.android.volley.toolbox.ImageLoader imageLoader;

	public ShopExamineOrderAdapter(Context context,
			List<ShopExamineData2Bean> waiters, int viewType, com.android.volley.toolbox.ImageLoader imageLoader) {
		this.context = context;
		this.waiters = waiters;
		this.viewType = viewType;
		this.imageLoader = imageLoader;
	}

	/**
	 * Package-private so that OrderItemClickListener can read it at click time; while it is null,
	 * taps are ignored.
	 */
	ShopExamineOrderClickListener listener = null;

	public void setListener(ShopExamineOrderClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return waiters.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShopExamineOrderViewHolder holder = null;
		// Inflating with the parent and false gives the row layout params from the parent without
		// attaching it, since the list view attaches rows itself.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item,
					parent, false);
			holder = new ShopExamineOrderViewHolder();
			holder.leftContainer = (RelativeLayout) convertView
					.findViewById(R.id.item_left);
			holder.rightContainer = (RelativeLayout) convertView
					.findViewById(R.id.item_right);
			holder.removeButton = (TextView) convertView
					.findViewById(R.id.id_remove);
			holder.headImage = (CirNetworkImageView) convertView
					.findViewById(R.id.id_fragment_shop_examine_ok_lv_item_head);
			holder.name = (TextView) convertView
					.findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv1);
			holder.phone = (TextView) convertView
					.findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv2);
			holder.orderNum = (TextView) convertView
					.findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv3);
			holder.removeButton = (TextView) convertView.findViewById(R.id.id_remove);

			convertView.setTag(holder);
		} else {
			holder = (ShopExamineOrderViewHolder) convertView.getTag();
		}

		// The left container fills the row's width and height. The params are set again on each
		// bind, so recycled rows get them too.
		LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		holder.leftContainer.setLayoutParams(leftParams);

		// The right container is 150 wide, a raw pixel value not scaled for screen density, and as
		// tall as the row.
		LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(150, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		holder.rightContainer.setLayoutParams(rightParams);

		ShopExamineData2Bean waiter = waiters.get(position);

		String url = "http://upload.naleme.net/"+ waiter.getPhoto();
		holder.headImage.setImageUrl(url,imageLoader);

		holder.name.setText(waiter.getRealname());
		holder.phone.setText(parent.getResources().getString(R.string.tel)
				+ waiter.getMobile());
		// The order count is followed by the dan string resource, so a count of 3 shows "3" and
		// then that text.
		holder.orderNum.setText(String.valueOf(waiter.getOrderNum())
				+ parent.getResources().getString(R.string.dan));
		// Tag holds the row id as a string; the listener below receives the position instead.
		holder.rightContainer.setTag(waiters.get(position).getId() + "");
		// A new listener is made on every bind, so a recycled row reports the position of its most
		// recent bind and not the one it was first made for.
		holder.rightContainer
				.setOnClickListener(new OrderItemClickListener(this, position));

		return convertView;
	}
}
