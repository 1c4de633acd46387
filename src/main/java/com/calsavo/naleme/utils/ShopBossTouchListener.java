/*
 * Touch handler for ShopBossPopupWindow that closes the popup when a finger lifts. It then
 * restores the fragment's screen: full window opacity and the menu icon on its back button.
 */
package com.calsavo.naleme.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.fragment.HomeShopBossFragment;

class ShopBossTouchListener implements View.OnTouchListener {

	final ShopBossPopupWindow popupWindow;
	final HomeShopBossFragment fragment;

	ShopBossTouchListener(ShopBossPopupWindow window, HomeShopBossFragment fragment) {
		popupWindow = window;
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 抬起时只要不在弹出布局的顶边上，则dismiss弹出窗口
		// contentView为View
		int top = popupWindow.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			// Only a release exactly on the panel's top edge keeps it open: with top 400, y 400
			// stays, while 401 or 120 dismisses.
			if (y != top) {
				popupWindow.dismiss();
				WindowManager.LayoutParams lp = fragment.getActivity().getWindow().getAttributes();
				lp.alpha = 1f;
				fragment.getActivity().getWindow().setAttributes(lp);
				ImageView imageView = (ImageView) fragment.getView().findViewById(R.id.id_back);
				imageView.setImageResource(R.mipmap.menu);
			}
		}
		// Consuming ACTION_DOWN is what makes the later ACTION_UP arrive here.
		return true;
	}
}
