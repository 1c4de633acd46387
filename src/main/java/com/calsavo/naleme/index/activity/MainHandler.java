/*
 * Switches MainActivity from its splash layout to its ViewPager when a message with what=1
 * arrives, the same value SplashDelayTask sends. Other message types are ignored before reaching
 * the base Handler. INVISIBLE keeps the splash layout's space rather than removing it.
 */
package com.calsavo.naleme.index.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

@SuppressWarnings("unused")
class MainHandler extends Handler{

	final MainActivity activity;

	MainHandler(MainActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.os.Handler#handleMessage(android.os.Message)
	 */
	@Override
	public void handleMessage(Message msg) {
    	try {
			switch (msg.what) {
			case 1:
				activity.splashLayout.setVisibility(View.INVISIBLE);
				activity.viewPager.setVisibility(View.VISIBLE);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}

}
