/*
 * Builds the waiter's menu popup from a fixed table: row i in ROW_IDS is shown when
 * rowsShown[ROW_FLAGS[i]] is TRUE and GONE otherwise, and every row shares the caller's click
 * listener. The popup fills the window, and its content view consumes stray touches and closes on
 * lift. On dismiss, it calls AppUtils.dismissPopup and puts the plain menu icon back into the
 * fragment's id_back view.
 */
package com.calsavo.naleme.utils;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.fragment.HomeShopWaiterFragment;

/**
 * The waiter's shop menu: each row is shown only when its flag is true (the sixth flag shows the
 * shop info and exit rows). A touch outside the rows closes it; closing restores the window and
 * the menu icon.
 */
@SuppressLint("InflateParams")
public class ShopMenuPopWindow extends PopupWindow {

	private static final int[] ROW_IDS = {R.id.btn_menu_13, R.id.btn_menu_12, R.id.btn_menu_11, R.id.btn_menu_08,
			R.id.btn_menu_03, R.id.btn_menu_06, R.id.btn_menu_04};
	/**
	 * Rows 5 and 6 share flag 5, so rowsShown needs at least six entries; fewer throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int[] ROW_FLAGS = {0, 1, 2, 3, 4, 5, 5};

	public ShopMenuPopWindow(final HomeShopWaiterFragment fragment, View.OnClickListener itemsOnClick, Boolean... rowsShown) {
		super(fragment.getActivity());

		View contentView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.shop_menu_popwindow, null);
		for (int i = 0; i < ROW_IDS.length; i++) {
			View row = contentView.findViewById(ROW_IDS[i]);
			// A null flag hides its row like false. Example: flags (true, false, true, true, true,
			// false) hide btn_menu_12, btn_menu_06 and btn_menu_04.
			row.setVisibility(Boolean.TRUE.equals(rowsShown[ROW_FLAGS[i]]) ? View.VISIBLE : View.GONE);
			row.setOnClickListener(itemsOnClick);
		}

		// 设置弹出窗体的视图、宽和高
		this.setContentView(contentView);
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体不可获取焦点
		this.setFocusable(false);
		this.setBackgroundDrawable(new ColorDrawable(0x00000000));

		// 点击菜单以外的区域时关闭
		contentView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					dismiss();
				}
				// Returns true for every touch that reaches the content view; rows with click
				// listeners handle their own touches first.
				return true;
			}
		});
		// 关闭时恢复窗口亮度和菜单图标
		this.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				AppUtils.dismissPopup(ShopMenuPopWindow.this, fragment.getActivity());
				((ImageView) fragment.getView().findViewById(R.id.id_back)).setImageResource(R.mipmap.menu);
			}
		});
	}
}
