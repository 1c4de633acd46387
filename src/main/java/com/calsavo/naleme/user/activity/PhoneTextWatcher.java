/*
 * Enables the send-code button only while the phone input holds exactly 11 characters. The
 * button's background switches between sendcode2 when enabled and sendcode when disabled. Only
 * onTextChanged does any work.
 */
package com.calsavo.naleme.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calsavo.naleme.R;

/**
 *
 *
 * 短信-手机号文本监听
 * 
 */
class PhoneTextWatcher implements TextWatcher {
	/**
	 *
	 * 手机号文本监听
	 * 
	 * @param activity
	 */
	PhoneTextWatcher(UserBank3BossActivity activity) {
		this.activity = activity;

	}
	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	/**
	 * 监听手机号输入框字符串改变
	 * 
	 * @see android.text.TextWatcher#onTextChanged(java.lang.CharSequence,
	 *      int, int, int)
	 */
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		try {
			// Characters are counted, not digits. With 10 characters the button is off, with 11 it
			// is on, and with 12 it is off again. Any 11-character text enables it, digits or not.
			if (s.length() == 11) {
				activity.sendCodeButton.setClickable(true);
				activity.sendCodeButton.setFocusable(true);
				activity.sendCodeButton
						.setBackgroundResource(R.mipmap.sendcode2);
			} else {
				// 发送验证码按钮不可点击
				activity.sendCodeButton.setClickable(false);
				activity.sendCodeButton.setFocusable(false);
				activity.sendCodeButton.setBackgroundResource(R.mipmap.sendcode);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final UserBank3BossActivity activity;

}
