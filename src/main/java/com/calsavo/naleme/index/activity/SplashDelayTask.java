/*
 * Sleeps twice for one second each, with i going 1, 0 and then -1 to end the loop. It then sends a
 * what=1 message to MainActivity's handler, about two seconds after the thread starts.
 */
package com.calsavo.naleme.index.activity;

import android.os.Message;

@SuppressWarnings("unused")
class SplashDelayTask implements Runnable {

	final MainActivity activity;
	
	SplashDelayTask(MainActivity activity){
		this.activity = activity;
	}
	
	/*
	 * 等待约两秒后通知切换页面
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public void run() {
		try {
			int i=1;
			while (i >= 0) {
				Thread.sleep(1000);
				i--;
			} 
			Message msg = new Message();
		    msg.what = 1;
		    activity.handler.sendMessage(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
