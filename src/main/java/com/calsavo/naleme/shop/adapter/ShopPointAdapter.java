/*
 * Binds an array of point records to rows that show a status icon, a title and subtitle split from
 * the content, and a clock time. Rows are inflated once and reused through ShopPointViewHolder
 * tags. Each bind tags the row container with "id&position" and makes the adapter its click
 * handler, so onClick hands that tag to the ShopPointClickListener given through setListener.
 */
package com.calsavo.naleme.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.bean.ShopPointBossData2Bean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class ShopPointAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context = null;
	private LayoutInflater inflater = null;
	private ShopPointClickListener listener = null;

	private ShopPointBossData2Bean[] points;

	public ShopPointAdapter(Context context, ShopPointBossData2Bean[] points) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.points = points;
	}

	public void setListener(ShopPointClickListener listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return points.length;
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
		ShopPointViewHolder holder;
		// Formats hour (00-23) and minutes only; a new instance is made on every bind.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		if (convertView == null) {
			holder = new ShopPointViewHolder();

			convertView = inflater.inflate(R.layout.activity_shop_point_boss_lv_item, null);
			holder.container = (LinearLayout) convertView.findViewById(R.id.id_holder);
			holder.statusIcon = (ImageView) convertView.findViewById(R.id.id_activity_shop_point_boss_lv_item_iv);
			holder.titleText = (TextView) convertView.findViewById(R.id.id_activity_shop_point_boss_tv1);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.id_activity_shop_point_boss_tv3);
			holder.timeText = (TextView) convertView.findViewById(R.id.id_activity_shop_point_boss_tv2);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.id_activity_shop_point_boss_lv_item_iv2);

			convertView.setTag(holder);
		} else {
			holder = (ShopPointViewHolder) convertView.getTag();
		}

		// Status 0 shows the icon. Any other value hides it with INVISIBLE, which keeps its space,
		// so row layout stays the same either way.
		if (points[position].getStatus() == 0) {
			holder.statusIcon.setVisibility(View.VISIBLE);
		} else {
			holder.statusIcon.setVisibility(View.INVISIBLE);
		}
		// Content is split on the full-width colon: "A：B" gives title "A" and subtitle "B". Text
		// after a second colon is not shown.
		String[] strings = points[position].getContent().split("：");// 分割
		holder.titleText.setText(strings[0]);
		// Content without a full-width colon leaves the subtitle blank instead of showing stale
		// text from a recycled row.
		holder.subtitleText.setText(strings.length > 1 ? strings[1] : "");
		// addtime is read as seconds and multiplied by the long 1000L to give milliseconds, so
		// large values do not overflow int. The default time zone applies; 3660 shows "01:01" in
		// UTC.
		holder.timeText.setText(simpleDateFormat.format(new Date(points[position].getAddtime()*1000L)));
		// id 42 at position 3 gives "42&3", so the caller learns both the record and its row.
		holder.container.setTag(points[position].getId() + "&" + position);
		holder.container.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Taps made before setListener are dropped silently.
		if (listener != null) {
			listener.onItemClick(v, v.getTag().toString());
		}
	}
}
