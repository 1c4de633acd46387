/*
 * Applies CountdownTask's ticks to RegisterWaiterActivity, which creates this handler as its
 * handler field. The view changes therefore run on the thread that built the activity, not on the
 * countdown thread.
 */
package com.calsavo.naleme.index.activity;

import android.os.Handler;
import android.os.Message;

import com.calsavo.naleme.R;

@SuppressWarnings("unused")
class RegisterCountdownHandler extends Handler{

	final RegisterWaiterActivity activity;

	RegisterCountdownHandler(RegisterWaiterActivity activity){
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
				// CountdownTask sends 0 as its last tick. Until then the phone field and the send
				// button stay locked and the button shows the seconds left, for example "15s".
				if (msg.getData().getInt("time") != 0) {
					activity.phoneEdit.setFocusable(false);
		    		activity.phoneEdit.setFocusableInTouchMode(false);
					activity.sendCodeButton.setClickable(false);
		    		activity.sendCodeButton.setFocusable(false);
					activity.sendCodeButton.setText(msg.getData().getInt("time") + "s");
				}else {
					activity.phoneEdit.setFocusable(true);
		    		activity.phoneEdit.setFocusableInTouchMode(true);
					activity.sendCodeButton.setText(activity.getResources().getString(R.string.activity_user_set3_boss_account_code_text));
					activity.sendCodeButton.setClickable(true);
		    		activity.sendCodeButton.setFocusable(true);
				}
				// This background is set on every tick, so the button keeps it after the countdown
				// ends as well.
				activity.sendCodeButton.setBackgroundResource(R.mipmap.codebg);
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.handleMessage(msg);
	}

}
