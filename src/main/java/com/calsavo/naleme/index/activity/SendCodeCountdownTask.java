/*
 * Counterpart of CountdownTask for ForgetPassBossActivity. It sets the activity's counter to 60
 * and every second posts a what=1 message with the current value under "time" to the activity's
 * handler, the message shape ForgetPassCountdownHandler reads. The send button is made unclickable
 * before the first one-second wait.
 */
package com.calsavo.naleme.index.activity;

import android.os.Bundle;
import android.os.Message;

class SendCodeCountdownTask implements Runnable {

	final SendCodeListener listener;
	
	SendCodeCountdownTask(SendCodeListener listener){
		this.listener = listener;
	}
	
	/*
	 *获取手机验证码倒计时任务 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			listener.activity.phoneCodeTv.setClickable(false);
			listener.activity.counter = 60;
			while (listener.activity.counter >= 0) {
				Thread.sleep(1000);
			    Message msg = new Message();
			    Bundle bundle = new Bundle();
			    bundle.putInt("time", listener.activity.counter);
			    msg.setData(bundle);
			    msg.what = 1;
			    listener.activity.handler.sendMessage(msg);
			    listener.activity.counter--;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
