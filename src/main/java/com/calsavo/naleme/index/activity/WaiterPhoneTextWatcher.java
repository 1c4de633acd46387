/*
 * Watches the operator phone field of RegisterWaiterActivity and gates its send-code button on
 * length alone. Exactly 11 characters enables the button with the active background, and any other
 * length disables it. Content is not checked, so any 11 characters pass.
 */
package com.calsavo.naleme.index.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calsavo.naleme.R;

/**
 * 监听操作员输入的手机号
 */
class WaiterPhoneTextWatcher implements TextWatcher {

    final RegisterWaiterActivity activity;

    WaiterPhoneTextWatcher(RegisterWaiterActivity activity){
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try{
            // Runs after every edit, so deleting one digit from an 11-digit number disables the
            // button again, and pasting text longer than 11 characters also disables it.
            if (s.length() == 11) {
                // 操作员输入的手机号已经11位
                // 允许点击请求验证码按钮
                activity.sendCodeButton.setBackgroundResource(R.mipmap.sendcode2);
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setFocusable(true);
            } else {
                // 关闭验证码按钮，不允许点击
                activity.sendCodeButton.setBackgroundResource(R.mipmap.sendcode);
                activity.sendCodeButton.setClickable(false);
                activity.sendCodeButton.setFocusable(false);
            }
        }catch(Exception er){
            er.printStackTrace();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
