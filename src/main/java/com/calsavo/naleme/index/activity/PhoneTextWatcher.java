/*
 * Makes ForgetPassBossActivity's send-code button tappable only while the phone field holds
 * exactly 11 characters, and swaps its background between sendcode2 and sendcode to match. Only
 * onTextChanged does any work; TextWatcher requires the other two callbacks, and they are left
 * empty.
 */
package com.calsavo.naleme.index.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calsavo.naleme.R;

class PhoneTextWatcher implements TextWatcher {

	final ForgetPassBossActivity activity;
	
	PhoneTextWatcher(ForgetPassBossActivity activity){
		this.activity = activity;
	}
	
	/* (non-Javadoc)
	 * @see android.text.TextWatcher#afterTextChanged(android.text.Editable)
	 */
	@Override
	public void afterTextChanged(Editable s) {
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#beforeTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/* (non-Javadoc)
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence, int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			// The check runs after every edit, so typing a twelfth character, or deleting one from
			// eleven, disables the button again. Only the length is checked, not the characters.
			if (s.length()==11) {
				activity.phoneCodeTv.setBackgroundResource(R.mipmap.sendcode2);
				activity.phoneCodeTv.setClickable(true);
				activity.phoneCodeTv.setFocusable(true);
			}else {
				activity.phoneCodeTv.setBackgroundResource(R.mipmap.sendcode);
				activity.phoneCodeTv.setClickable(false);
				activity.phoneCodeTv.setFocusable(false);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
