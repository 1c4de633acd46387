/*
 * Inflates the photo sheet into a popup that covers the whole window, with its three buttons wired
 * to one caller listener. The listener must branch on the clicked view's id to choose camera,
 * gallery or cancel.
 */
package com.calsavo.naleme.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calsavo.naleme.R;

/**
 * Full-screen photo sheet: camera, gallery and cancel all go to the caller's listener.
 */
@SuppressLint("InflateParams")
public class PhotoPickPopup extends PopupWindow {

	public PhotoPickPopup(Activity activity, View.OnClickListener itemsOnClick) {
		super(activity);

		View contentView = LayoutInflater.from(activity).inflate(R.layout.photo_pick_popup, null);
		contentView.findViewById(R.id.id_sheet_item_btn1).setOnClickListener(itemsOnClick);
		contentView.findViewById(R.id.id_sheet_item_btn2).setOnClickListener(itemsOnClick);
		contentView.findViewById(R.id.id_sheet_item_btn3).setOnClickListener(itemsOnClick);

		// 设置弹出窗体的视图、宽和高
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setAnimationStyle(R.style.AnimationFade);
		// The backdrop colour fills the whole window, since both sizes are MATCH_PARENT.
		this.setBackgroundDrawable(new ColorDrawable(0x60000000));
	}
}
