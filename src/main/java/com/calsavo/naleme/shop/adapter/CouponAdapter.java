/*
 * Feeds a list of Coupon objects to a list view. getCount follows the list size. getView inflates
 * a row only when no recycled view is offered, caches its four text views in a CouponViewHolder
 * stored as the view's tag, and refills every text on each bind. The list is kept by reference, so
 * later changes by the caller appear once the view is refreshed.
 */
package com.calsavo.naleme.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsavo.naleme.R;

import java.util.List;

public class CouponAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater = null;

	private List<Coupon> coupons;

	public CouponAdapter(Context context, List<Coupon> coupons) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.coupons = coupons;
	}

	@Override
	public int getCount() {
		return coupons.size();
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
		CouponViewHolder holder;
		// A null convertView means a fresh row; a recycled row brings its holder back through
		// getTag, so setTag must run before the first return.
		if (convertView == null) {
			holder = new CouponViewHolder();
			convertView = inflater.inflate(R.layout.activity_coupon, null);

			holder.title = (TextView) convertView.findViewById(R.id.id_title);
			holder.addTime = (TextView) convertView
					.findViewById(R.id.id_addtime);
			holder.time = (TextView) convertView.findViewById(R.id.id_time);
			holder.code = (TextView) convertView.findViewById(R.id.id_code);

			convertView.setTag(holder);
		} else {
			holder = (CouponViewHolder) convertView.getTag();
		}

		holder.title.setText(coupons.get(position).getTitle());
		holder.addTime.setText(coupons.get(position).getAddTime());
		// The validity text joins start and end with a hyphen, so "A" and "B" give "A-B".
		holder.time.setText(coupons.get(position).getStartTime() + "-"
				+ coupons.get(position).getEndTime());
		holder.code.setText(coupons.get(position).getCode());

		return convertView;
	}
}
