/*
 * Full-screen popup with three clickable item layouts, all of which report to the caller's
 * listener. It is shown unfocusable over a fully transparent background. Touches on its content go
 * to ShopBossTouchListener, which on release closes the popup, puts the activity window's alpha
 * back to 1 and sets the fragment's back icon to the menu image.
 */
package com.calsavo.naleme.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.fragment.HomeShopBossFragment;

@SuppressLint("InflateParams")
public class ShopBossPopupWindow extends PopupWindow {

	private LinearLayout layout1;
	private LinearLayout layout2;
	private LinearLayout layout3;
	/**
	 * Package-private because ShopBossTouchListener reads pop_layout from it.
	 */
	View contentView;

	public ShopBossPopupWindow(HomeShopBossFragment fragment, View.OnClickListener itemsOnClick) {
		super(fragment.getActivity());

		LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(fragment.getActivity().LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.photo_popwindow2, null);
		layout1 = (LinearLayout) contentView.findViewById(R.id.id_popwindows_ll1);
		layout2 = (LinearLayout) contentView.findViewById(R.id.id_popwindows_ll2);
		layout3 = (LinearLayout) contentView.findViewById(R.id.id_popwindows_ll3);
		layout1.setOnClickListener(itemsOnClick);
		layout2.setOnClickListener(itemsOnClick);
		layout3.setOnClickListener(itemsOnClick);

		// 设置弹出窗体的视图
		this.setContentView(contentView);
		// 设置弹出窗体的宽和高
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// MATCH_PARENT both ways lets the content view receive touches across the whole screen.
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

		// 设置弹出窗体不可获取焦点
		this.setFocusable(false);

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));

		// 点击弹出框时关闭并恢复界面
		contentView.setOnTouchListener(new ShopBossTouchListener(this, fragment));
	}
}
