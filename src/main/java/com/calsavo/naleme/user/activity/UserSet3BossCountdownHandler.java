/*
 * Applies countdown ticks (what == 1, seconds under "time") to the phone field and send-code text
 * of UserSet3BossActivity on this handler's looper. A nonzero value locks both views and shows it
 * with an "s" suffix. A zero value, or a missing key, unlocks them and restores the account-code
 * label.
 */
package com.calsavo.naleme.user.activity;

import android.os.Handler;
import android.os.Message;

import com.calsavo.naleme.R;

class UserSet3BossCountdownHandler extends Handler {
    final UserSet3BossActivity activity;


    UserSet3BossCountdownHandler(UserSet3BossActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
            case 1:
                // With 12 seconds left, for example, the text reads "12s" and neither view accepts
                // taps or focus.
                if (msg.getData().getInt("time") != 0) {
                    this.activity.phoneEdit.setFocusable(false);
                    this.activity.phoneEdit.setFocusableInTouchMode(false);
                    this.activity.sendCodeText.setClickable(false);
                    this.activity.sendCodeText.setFocusable(false);
                    this.activity.sendCodeText.setText(msg.getData().getInt("time") + "s");
                } else {
                    this.activity.phoneEdit.setFocusable(true);
                    this.activity.phoneEdit.setFocusableInTouchMode(true);
                    this.activity.sendCodeText.setText(this.activity.getResources().getString(R.string.activity_user_set3_boss_account_code_text));
                    this.activity.sendCodeText.setClickable(true);
                    this.activity.sendCodeText.setFocusable(true);
                }
                // Runs on every tick, zero or not, so the codebg background is applied each second
                // as well as when the countdown ends.
                this.activity.sendCodeText.setBackgroundResource(R.mipmap.codebg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.handleMessage(msg);
    }
}
