/*
 * Dismisses the second user boss popup when a finger lifts above the top edge of its pop_layout
 * view.
 */
package com.calsavo.naleme.utils;

import android.view.MotionEvent;
import android.view.View;

import com.calsavo.naleme.R;

class HomeUserBossSecondPopTouchListener implements View.OnTouchListener {
    final HomeUserBossSecondPopWindow popup;

    HomeUserBossSecondPopTouchListener(HomeUserBossSecondPopWindow homeUserBossSecondPopWindow) {
        this.popup = homeUserBossSecondPopWindow;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int top = popup.contentView.findViewById(R.id.pop_layout).getTop();
        int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP){
                    // Only the top edge is tested. With pop_layout's top at 200, a release at y =
                    // 150 dismisses and y = 250 does not, whatever x is.
                    if (y < top){
                        popup.dismiss();
                    }
                }
        return true;
    }
}
