/*
 * Full-screen, focusable popup with three text items over a dimmed background. The first two items
 * report to the caller's click listener, and the third only closes the popup. A release above the
 * pop_layout panel also closes it through DismissOnTouchListener, which reads the package-private
 * contentView.
 */
package com.calsavo.naleme.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calsavo.naleme.R;

public class PhotoPopupWindow extends PopupWindow {

	private TextView textView1, textView2, textView3;

	View contentView;

	@SuppressLint("InflateParams")
	public PhotoPopupWindow(Activity activity, View.OnClickListener itemsOnClick) {
		super(activity);

		LayoutInflater inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.photo_popwindow, null);
		textView1 = (TextView) contentView.findViewById(R.id.id_photo_popwindow_tv1);
		textView2 = (TextView) contentView.findViewById(R.id.id_photo_popwindow_tv2);
		textView3 = (TextView) contentView.findViewById(R.id.id_photo_popwindow_tv3);
		// The caller's listener is shared by two items, so it must tell them apart by view id.
		textView3.setOnClickListener(new DismissOnClickListener(this));
		textView1.setOnClickListener(itemsOnClick);
		textView2.setOnClickListener(itemsOnClick);
		
		// 设置弹出窗体的视图
		this.setContentView(contentView);
		// 设置弹出窗体的宽和高
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置弹出窗体可点击
		this.setFocusable(true);

		// 设置弹出窗体的动画和背景
		this.setAnimationStyle(R.style.AnimationFade);
		// Black with alpha 0x60, about 38 percent opaque, dims the screen behind the items.
		this.setBackgroundDrawable(new ColorDrawable(0x60000000));

		// 点击弹出框以外的区域时关闭
		contentView.setOnTouchListener(new DismissOnTouchListener(this));
	}
}
