/*
 * Touch listener on the user boss popup's root view; it returns false for every event, so the
 * view's own touch handling still runs.
 */
package com.calsavo.naleme.utils;

import android.view.MotionEvent;
import android.view.View;

class HomeUserBossPopTouchListener implements View.OnTouchListener {
    final HomeUserBossPopWindow popup;

    HomeUserBossPopTouchListener(HomeUserBossPopWindow homeUserBossPopWindow) {
        this.popup = homeUserBossPopWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
