/*
 * Gates UserSet3BossActivity's send-code view on the length of the phone field, switching its
 * background image and its clickable and focusable state on every text change.
 */
package com.calsavo.naleme.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calsavo.naleme.R;

/**
 * Phone number input TextWatcher for UserSet3BossActivity.
 * Enables/disables the send code button based on phone number length.
 */
class BossPhoneTextWatcher implements TextWatcher {
	final UserSet3BossActivity activity;

	BossPhoneTextWatcher(UserSet3BossActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable s) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			// Exactly 11 characters enables sending, while any other length, such as 10 or 12,
			// shows the other background and disables it. Only the length is checked, so the
			// characters themselves are not examined here.
			if(s.length()==11){
				activity.sendCodeText.setBackgroundResource(R.mipmap.sendcode2);
				activity.sendCodeText.setClickable(true);
                activity.sendCodeText.setFocusable(true);
			}else{
				activity.sendCodeText.setBackgroundResource(R.mipmap.sendcode);
				activity.sendCodeText.setClickable(false);
				activity.sendCodeText.setFocusable(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
