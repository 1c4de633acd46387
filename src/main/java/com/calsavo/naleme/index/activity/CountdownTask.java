/*
 * Background countdown for RegisterWaiterActivity. It sets the activity's countdown to 60 and,
 * once a second, posts a what=1 message to the activity's RegisterCountdownHandler, carrying the
 * current value under "time". The values run 60, 59 … 0, so 61 messages arrive and the last comes
 * about 61 seconds after the start.
 */
package com.calsavo.naleme.index.activity;

import android.os.Bundle;
import android.os.Message;

class CountdownTask implements Runnable {

	final CheckCodeListener listener;
	
	CountdownTask(CheckCodeListener listener){
		this.listener = listener;
	}
	
	/*
	 *获取手机验证码倒计时任务 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			listener.activity.countdown = 60;
			while (listener.activity.countdown >= 0) {
				Thread.sleep(1000);
			    Message msg = new Message();
			    Bundle bundle = new Bundle();
			    bundle.putInt("time", listener.activity.countdown);
			    msg.setData(bundle);
			    msg.what = 1;
			    listener.activity.handler.sendMessage(msg);
			    listener.activity.countdown--;
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
