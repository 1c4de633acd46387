/*
 * Builds a small popup around the message layout; showing and placing it is left to the caller.
 * The popup is sized to its content and fades in and out with the AnimationFade style.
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

/**
 * A message box: the message and the OK button both go to the caller's listener, which also
 * closes the popup.
 */
@SuppressLint("InflateParams")
public class MessagePopup extends PopupWindow {

	public MessagePopup(Activity activity, View.OnClickListener itemsOnClick, String message) {
		super(activity);

		View contentView = LayoutInflater.from(activity).inflate(R.layout.message_popup, null);
		TextView messageText = (TextView) contentView.findViewById(R.id.id_sheet_item_msg);
		messageText.setText(message);
		// The text and the OK button share one listener, so the listener can tell them apart only
		// by view id.
		messageText.setOnClickListener(itemsOnClick);
		contentView.findViewById(R.id.id_sheet_item_ok).setOnClickListener(itemsOnClick);

		// 设置弹出窗体的视图、宽和高
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体不获取焦点
		this.setFocusable(false);
		this.setAnimationStyle(R.style.AnimationFade);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));
	}
}
