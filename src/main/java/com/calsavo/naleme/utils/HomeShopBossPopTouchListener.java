/*
 * Dismisses an image popup when a finger lifts outside its framed content, then sets the host
 * fragment's activity window alpha back to 1. The popup's contentView and the fragment's activity
 * are read on every touch, so both must be ready before the first event arrives.
 */
package com.calsavo.naleme.utils;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.fragment.HomeShopBossFragment;

class HomeShopBossPopTouchListener implements View.OnTouchListener {
    final ImagePopupWindow popup;
    final HomeShopBossFragment fragment;

    HomeShopBossPopTouchListener(ImagePopupWindow imagePopupWindow, HomeShopBossFragment fragment) {
        this.popup = imagePopupWindow;
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View layout = popup.contentView.findViewById(R.id.pop_layout);
        int x = (int) event.getX();
        int y = (int) event.getY();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Only a release outside pop_layout (the framed image) dismisses; a tap on the image
            // keeps the popup open.
            if (x < layout.getLeft() || x >= layout.getRight() || y < layout.getTop() || y >= layout.getBottom()) {
                popup.dismiss();
                WindowManager.LayoutParams lp = fragment.getActivity().getWindow()
                        .getAttributes();
                lp.alpha = 1f;
                fragment.getActivity().getWindow().setAttributes(lp);
            }
        }
        // Returning true for every action, including ACTION_DOWN, keeps the rest of the gesture
        // coming here so the ACTION_UP test can run.
        return true;
    }
}
