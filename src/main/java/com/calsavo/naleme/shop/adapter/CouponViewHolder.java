/*
 * Caches one coupon row's four text views so that CouponAdapter looks them up only when the row is
 * inflated.
 */
package com.calsavo.naleme.shop.adapter;

import android.widget.TextView;

class CouponViewHolder {
	public TextView title;
	public TextView addTime;
	public TextView time;
	public TextView code;
}
