/*
 * Countdown run on its own thread. It reaches the activity through BankBindResponseListener and
 * resets that activity's countdown field. It then sends countdownHandler one Message per second,
 * with what=1 and the remaining seconds under the key "time".
 */
package com.calsavo.naleme.user.activity;

import android.os.Bundle;
import android.os.Message;

/**
 *
 *
 * 60秒发送验证码倒计时
 * 
 */
class Bank3CountdownRunnable implements Runnable {
	/**
	 *
	 * 发送验证码倒计时
	 * 
	 * @param bindListener
	 */
	Bank3CountdownRunnable(BankBindResponseListener bindListener) {
		this.bindListener = bindListener;
	}

	/**
	 * 倒计时
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			bindListener.activity.countdown = 60;// 设置倒计时为60秒
			// Counts from 60 down to 0 inclusive, so 61 messages with what=1 are sent one second
			// apart, and the last one carries 0.
			while (bindListener.activity.countdown >= 0) {
				// The sleep precedes each send, so 60 arrives after about one second and 0 after
				// about 61.
				try {
					// 线程休眠1000毫秒
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// 返回倒计时秒数到handler
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putInt("time", bindListener.activity.countdown);
				msg.setData(data);
				msg.what = 1;
				bindListener.activity.countdownHandler.sendMessage(msg);
				// The field being decremented belongs to the activity, so setting it below 0
				// elsewhere ends the loop.
				bindListener.activity.countdown--;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final BankBindResponseListener bindListener;

}
