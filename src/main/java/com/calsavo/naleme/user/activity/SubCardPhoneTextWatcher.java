/*
 * Enables UserSubCardActivity's send-code button only while the phone text is exactly 11
 * characters long, updating its background image, clickability and focusability on each change.
 */
package com.calsavo.naleme.user.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calsavo.naleme.R;

/**
 * Phone number input TextWatcher for UserSubCardActivity.
 * Enables/disables the send code button based on phone number length.
 */
class SubCardPhoneTextWatcher implements TextWatcher {
    final UserSubCardActivity activity;

    SubCardPhoneTextWatcher(UserSubCardActivity activity) {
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
            // Length alone decides, so 11 characters of any kind enable the button while 10 or 12
            // disable it. beforeTextChanged and afterTextChanged stay empty because onTextChanged
            // already sees the full new text.
            if (s.length() == 11) {
                activity.sendCodeButton.setBackgroundResource(R.mipmap.sendcode2);
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setFocusable(true);
            } else {
                activity.sendCodeButton.setBackgroundResource(R.mipmap.sendcode);
                activity.sendCodeButton.setClickable(false);
                activity.sendCodeButton.setFocusable(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
