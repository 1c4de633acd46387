/*
 * Click handler that finishes the given capture activity and replaces its default close animation
 * with the enter and exit animations.
 */
package com.calsavo.naleme.shop.activity;

import android.view.View;

import com.calsavo.naleme.R;

class BackClickListener implements View.OnClickListener {
    final MipcaActivityCapture capture;
    BackClickListener(MipcaActivityCapture capture) {
        this.capture = capture;
    }

    @Override
    public void onClick(View view) {
        capture.finish();
        capture.overridePendingTransition(R.anim.enter, R.anim.exit);
    }
}
