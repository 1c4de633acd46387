/*
 * Click listener that closes the PhotoPopupWindow it was built with, whichever view it is set on.
 */
package com.calsavo.naleme.utils;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

	final PhotoPopupWindow popupWindow;

	DismissOnClickListener(PhotoPopupWindow window) {
		popupWindow = window;
	}

	@Override
	public void onClick(View v) {
		popupWindow.dismiss();
	}
}
