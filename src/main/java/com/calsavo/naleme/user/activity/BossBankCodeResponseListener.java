/*
 * Handles the reply to UserSet3BossActivity's verification-code request. Code "0" re-enables the
 * form and starts a BossCountdownRunnable thread that drives the 60-second lock. Any other code
 * re-enables the form, unlocks the phone field and send button, and toasts the server message.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.calsavo.naleme.utils.bean.UserBank3BossBean;

/**
 * Bank Code Response Listener for UserSet3BossActivity.
 * Handles verification code sending success/failure.
 */
class BossBankCodeResponseListener implements Response.Listener<String> {
	final UserSet3BossActivity activity;

	BossBankCodeResponseListener(UserSet3BossActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		try {
			UserBank3BossBean ur = activity.gson.fromJson(response,
					UserBank3BossBean.class);
			if ("0".equals(ur.getCode())) {
				try {					
					activity.setFormEnabled(true);
					// Start countdown thread
					Thread t = new Thread(new BossCountdownRunnable(this));
					// The runnable receives this listener, not the activity, and reaches the
					// activity's handler and countdownSeconds through it.
					t.start();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				try {
					activity.setFormEnabled(true);
					activity.phoneEdit.setFocusable(true);
					activity.phoneEdit.setFocusableInTouchMode(true);
					activity.sendCodeText.setClickable(true);
					activity.sendCodeText.setFocusable(true);
					activity.showToast(ur.getMessage());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
