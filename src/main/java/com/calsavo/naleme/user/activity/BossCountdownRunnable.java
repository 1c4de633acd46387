package com.calsavo.naleme.user.activity;

import android.os.Bundle;
import android.os.Message;

/**
 * Countdown Runnable for Bank Code countdown timer.
 * Sends a countdown message to the handler every second.
 */
class BossCountdownRunnable implements Runnable {
	final BossBankCodeResponseListener owner;

	BossCountdownRunnable(BossBankCodeResponseListener owner) {
		this.owner = owner;
	}

	/**
	 * The count is reset to 60 and each tick sleeps first, so messages carry 60 down to 0: 61
	 * messages, the first after one second.
	 */
	@Override
	public void run() {
		try {
			owner.activity.countdownSeconds = 60;
			while (owner.activity.countdownSeconds >= 0) {
				Thread.sleep(1000);
				Message msg = new Message();
				Bundle b = new Bundle();
				b.putInt("time", owner.activity.countdownSeconds);
				msg.setData(b);
				msg.what = 1;
				owner.activity.handler.sendMessage(msg);
				owner.activity.countdownSeconds--;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
