package com.calsavo.naleme.user.activity;

import android.os.Handler;
import android.os.Message;

import com.calsavo.naleme.R;

/**
 * Handles only messages with what == 1, which carry the seconds left under "time". All messages
 * still reach super.
 */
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
                    // A non-zero value keeps the field and button locked and shows e.g. "42s". At
                    // 0, both are unlocked and the button text is restored.
                    if (msg.getData().getInt("time") != 0) {
                        this.activity.shopPassEdit.setFocusable(false);
                        this.activity.shopPassEdit.setFocusableInTouchMode(false);
                        this.activity.photoTextView.setClickable(false);
                        this.activity.photoTextView.setFocusable(false);
                        this.activity.photoTextView.setText(msg.getData().getInt("time") + "s");
                        break;
                    }
                    this.activity.shopPassEdit.setFocusable(true);
                    this.activity.shopPassEdit.setFocusableInTouchMode(true);
                    this.activity.photoTextView.setText(this.activity.getResources().getString(R.string.activity_user_bank3_boss_text));
                    this.activity.photoTextView.setClickable(true);
                    this.activity.photoTextView.setFocusable(true);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.handleMessage(msg);
    }
}
