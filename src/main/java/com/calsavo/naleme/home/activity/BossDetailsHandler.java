/*
 * Handles messages posted to HomeDetailsBossActivity: a message whose what is 0 calls
 * setLoading(true) and then stops the scroll refresh; other what values are ignored.
 */
package com.calsavo.naleme.home.activity;

import android.os.Handler;
import android.os.Message;

class BossDetailsHandler extends Handler {
	
	final HomeDetailsBossActivity activity;

	BossDetailsHandler(HomeDetailsBossActivity act) {
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 0:
				activity.setLoading(true);
				activity.scrollHelper.stopRefresh();
				break;
			}
		} catch (Exception e) {
			// An exception from either step is printed, and the handler keeps processing later
			// messages.
			e.printStackTrace();
		}
	}
}
