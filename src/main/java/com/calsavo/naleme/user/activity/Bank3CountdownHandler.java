/*
 * Applies countdown ticks to UserBank3BossActivity on the thread of its Looper. A nonzero time
 * keeps the send-code button and phone field locked and shows the seconds left. A time of 0
 * unlocks them and restores the button's label.
 */
package com.calsavo.naleme.user.activity;

import android.os.Handler;
import android.os.Message;

import com.calsavo.naleme.R;

/**
 * Countdown Handler for UserBank3BossActivity.
 * Updates the send code button text every second during the 60-second countdown.
 */
class Bank3CountdownHandler extends Handler {
	final UserBank3BossActivity activity;

	/**
	 * The no-argument Handler constructor binds to the constructing thread's Looper, so building
	 * this on the UI thread keeps the view updates there.
	 */
	Bank3CountdownHandler(UserBank3BossActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 1:
				if (msg.getData().getInt("time") != 0) {
					activity.sendCodeButton.setClickable(false);
					activity.sendCodeButton.setFocusable(false);
					activity.phoneInput.setFocusable(false);
					activity.phoneInput.setFocusableInTouchMode(false);
					activity.sendCodeButton.setText(msg.getData().getInt("time") + "s");
				} else {
					activity.phoneInput.setFocusable(true);
					activity.phoneInput.setFocusableInTouchMode(true);
					activity.sendCodeButton.setText(activity.getResources().getString(R.string.activity_user_set3_boss_account_code_text));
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
		super.handleMessage(msg);
	}
}
