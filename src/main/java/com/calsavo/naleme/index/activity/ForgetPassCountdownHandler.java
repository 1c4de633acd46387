/*
 * Applies the send-code countdown ticks to ForgetPassBossActivity on the thread that owns this
 * handler, reading the seconds left from the message's "time" entry.
 */
package com.calsavo.naleme.index.activity;

import android.os.Handler;
import android.os.Message;

import com.calsavo.naleme.R;

class ForgetPassCountdownHandler extends Handler{

	final ForgetPassBossActivity activity;
	
	ForgetPassCountdownHandler(ForgetPassBossActivity activity){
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
				// Any nonzero value keeps the phone field and the send-code button locked and
				// shows the value, for example "42s". A value of 0 restores the button label from
				// resources and reopens both.
				if (msg.getData().getInt("time") != 0) {
					activity.phoneEt.setFocusable(false);
					activity.phoneEt.setFocusableInTouchMode(false);
					activity.phoneCodeTv.setClickable(false);
					activity.phoneCodeTv.setFocusable(false);
					activity.phoneCodeTv.setText(msg.getData().getInt("time") + "s");
				}else {
					activity.phoneEt.setFocusable(true);
					activity.phoneEt.setFocusableInTouchMode(true);
					activity.phoneCodeTv.setText(activity.getResources().getString(R.string.activity_user_bank3_boss_text));
					activity.phoneCodeTv.setClickable(true);
					activity.phoneCodeTv.setFocusable(true);
				}
				// Every tick, including the final one, sets the codebg background, replacing
				// whichever background PhoneTextWatcher set last.
				activity.phoneCodeTv.setBackgroundResource(R.mipmap.codebg);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}

}
