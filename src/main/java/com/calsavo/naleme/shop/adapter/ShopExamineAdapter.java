/*
 * Binds waiter records to rows showing a photo, name, phone and an add button, reusing inflated
 * rows through ShopExamineViewHolder tags. Each bind stores "id&waiterid" on the button and makes
 * the adapter itself the button's click handler. onClick therefore reads the tag of whichever
 * button was tapped instead of a captured position. Taps reach a caller only after setListener has
 * been given a non-null listener.
 */
package com.calsavo.naleme.shop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.CirNetworkImageView;
import com.calsavo.naleme.utils.bean.ShopExamineData2Bean;

import java.util.List;

/**
 * Lists waiters; the add button of every row reports to one shared listener.
 */
public class ShopExamineAdapter extends BaseAdapter implements View.OnClickListener {
	private Context context = null;
	private LayoutInflater inflater = null;
	private ShopExamineClickListener listener = null;

	private List<ShopExamineData2Bean> waiters;
	private com.android.volley.toolbox.ImageLoader imageLoader;

	public ShopExamineAdapter(Context context, List<ShopExamineData2Bean> waiters, com.android.volley.toolbox.ImageLoader imageLoader) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.waiters = waiters;
		this.imageLoader = imageLoader;
	}

	public void setListener(ShopExamineClickListener listener) {
		this.listener = listener;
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
		ShopExamineViewHolder holder;

		// Views are looked up only for a newly inflated row; recycled rows take their holder from
		// the tag.
		if (convertView == null) {
			holder = new ShopExamineViewHolder();

			convertView = inflater.inflate(R.layout.fragment_shop_examine_no_lv_item, null);

			holder.headImage = (CirNetworkImageView) convertView.findViewById(R.id.id_fragment_shop_examine_ok_lv_item_head);
			holder.name = (TextView) convertView.findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv1);
			holder.phone = (TextView) convertView.findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv2);
			holder.addButton = (TextView) convertView.findViewById(R.id.id_fragment_shop_examine_ok_lv_item_tv3);

			convertView.setTag(holder);
		} else {
			holder = (ShopExamineViewHolder) convertView.getTag();
		}

		// The image URL is built by appending the waiter's photo value to a fixed upload host
		// prefix, and the shared Volley ImageLoader fetches it.
		holder.headImage.setImageUrl("http://upload.naleme.net/"+ waiters.get(position).getPhoto(),imageLoader);

		holder.name.setText(waiters.get(position).getRealname());

		// The phone text is the tel string resource followed directly by the mobile number, with
		// no separator added here.
		holder.phone.setText(parent.getResources().getString(R.string.tel)
				+ waiters.get(position).getMobile());
		holder.addButton.setText(parent.getResources().getString(R.string.add));
		// The tag is rebuilt on every bind because a recycled row would otherwise keep the
		// previous waiter's tag; id 12 with waiterid 7 gives "12&7".
		holder.addButton.setTag(waiters.get(position).getId() + "&"
				+ waiters.get(position).getWaiterid());
		holder.addButton.setOnClickListener(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Without a listener the tap is dropped; otherwise the tag is passed on as a string for
		// the caller to split on "&".
		if (listener != null) {
			listener.onItemClick(v, v.getTag().toString());
		}
	}
}
