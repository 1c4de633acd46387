/*
 * Touch handler for PhotoPopupWindow that closes it when a finger lifts above the top of its
 * pop_layout panel.
 */
package com.calsavo.naleme.utils;

import android.view.MotionEvent;
import android.view.View;

import com.calsavo.naleme.R;

class DismissOnTouchListener implements View.OnTouchListener {
	final PhotoPopupWindow popupWindow;

	DismissOnTouchListener(PhotoPopupWindow window) {
		popupWindow = window;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// 如果不是点击在弹出的view上，则dismiss弹出窗口
		// contentView为View
		int top = popupWindow.contentView.findViewById(R.id.pop_layout).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < top) {
				popupWindow.dismiss();
			}
		}
		// Returning true for ACTION_DOWN is what lets the later ACTION_UP reach this listener.
		return true;
	}
}
