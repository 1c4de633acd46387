/*
 * When the code request fails in UserSet3BossActivity, no countdown was started, so this
 * re-enables the form and unlocks the phone field and send button. It then reports the error
 * through showVolleyErrorQuiet.
 */
package com.calsavo.naleme.user.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Code Error Listener for UserSet3BossActivity.
 */
class BossCodeErrorListener implements Response.ErrorListener {
	final UserSet3BossActivity activity;

	BossCodeErrorListener(UserSet3BossActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		try {
			activity.setFormEnabled(true);
			activity.phoneEdit.setFocusable(true);
			activity.phoneEdit.setFocusableInTouchMode(true);
			activity.sendCodeText.setClickable(true);
			activity.sendCodeText.setFocusable(true);
			activity.showVolleyErrorQuiet(error);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
