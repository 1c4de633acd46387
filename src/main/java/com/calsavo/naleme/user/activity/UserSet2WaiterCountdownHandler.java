/*
 * Applies countdown ticks (what == 1, seconds under "time") to UserSet2WaiterActivity on the
 * looper of the thread that built this handler. While seconds remain, it locks the phone field and
 * the send-code text and shows the count. On the tick carrying 0, it unlocks both and restores the
 * original label.
 */
package com.calsavo.naleme.user.activity;

import android.os.Handler;
import android.os.Message;

import com.calsavo.naleme.R;

class UserSet2WaiterCountdownHandler extends Handler {
    final UserSet2WaiterActivity activity;


    UserSet2WaiterCountdownHandler(UserSet2WaiterActivity activity) {
        this.activity = activity;
    }


    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    // A tick of 37 shows "37s" and keeps both views locked. A message without a
                    // "time" key reads as 0 and so unlocks them.
                    if (msg.getData().getInt("time") != 0) {
                        this.activity.phoneEdit.setFocusable(false);
                        this.activity.phoneEdit.setFocusableInTouchMode(false);
                        this.activity.sendCodeText.setClickable(false);
                        this.activity.sendCodeText.setFocusable(false);
                        // The break here skips the unlock steps below, which run only for the zero
                        // tick.
                        this.activity.sendCodeText.setText(msg.getData().getInt("time") + "s");
                        break;
                    }
                    this.activity.phoneEdit.setFocusable(true);
                    this.activity.phoneEdit.setFocusableInTouchMode(true);
                    this.activity.sendCodeText.setText(this.activity.getResources().getString(R.string.activity_user_bank3_boss_text));
                    this.activity.sendCodeText.setClickable(true);
                    this.activity.sendCodeText.setFocusable(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.handleMessage(msg);
    }
}
