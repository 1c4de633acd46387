/*
 * Runs on the Looper of the thread that constructs it and turns each countdown message from
 * SubCardCountdownRunnable into view changes on UserSubCardActivity. Messages with what 1 carry
 * the remaining seconds under "time", and other what values are ignored.
 */
package com.calsavo.naleme.user.activity;

import android.os.Handler;
import android.os.Message;

import com.calsavo.naleme.R;

/**
 * Countdown Handler for UserSubCardActivity.
 * Updates the send code button text every second during the 60-second countdown.
 */
class SubCardCountdownHandler extends Handler {
    final UserSubCardActivity activity;

    SubCardCountdownHandler(UserSubCardActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:
                    // A nonzero time keeps the phone field and button locked and shows a label
                    // such as "45s". The final tick carries 0 and restores focus, clickability and
                    // the label string.
                    if (msg.getData().getInt("time") != 0) {
                        activity.phoneEditText.setFocusable(false);
                        activity.phoneEditText.setFocusableInTouchMode(false);
                        activity.sendCodeButton.setClickable(false);
                        activity.sendCodeButton.setFocusable(false);
                        activity.sendCodeButton.setText(msg.getData().getInt("time") + "s");
                    } else {
                        activity.phoneEditText.setFocusable(true);
                        activity.phoneEditText.setFocusableInTouchMode(true);
                        activity.sendCodeButton.setText(activity.getResources().getString(
                                R.string.activity_user_set3_boss_account_code_text));
                        activity.sendCodeButton.setClickable(true);
                        activity.sendCodeButton.setFocusable(true);
                    }
                    activity.sendCodeButton.setBackgroundResource(R.mipmap.codebg);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The base handleMessage runs after every message, including ones whose view update threw.
        super.handleMessage(msg);
    }
}
