package com.calsavo.naleme.index.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.calsavo.naleme.R;

/**
 * Makes the send-code button usable only while the phone field holds exactly 11 characters. Only
 * the length is checked, not the content.
 */
class AccountPhoneTextWatcher implements TextWatcher {

    final RegisterBossActivity activity;

    AccountPhoneTextWatcher(RegisterBossActivity activity){
        this.activity = activity;
    }

    /*
     * public abstract void beforeTextChanged (CharSequence s, int start,int count, int after)
     * s 改变之前的文本内容
     * start 改变开始的位置
     * count 将被替换的原文本长度
     * after 改变后的文本有多少个
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /*
     * public abstract void onTextChanged (CharSequence s, int start,int before, int count)
     * s 改变后的内容
     * start 当前位置
     * before 被替换的原文本长度
     * count 新输入的文本长度
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        try{
            // 手机号满11位时才允许点击发送验证码
            if(s.length() == 11){
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setFocusable(true);
                activity.sendCodeButton.setBackgroundResource(R.mipmap.sendcode2);
            }else{
                activity.sendCodeButton.setClickable(false);
                activity.sendCodeButton.setFocusable(false);
                activity.sendCodeButton.setBackgroundResource(R.mipmap.sendcode);
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /*
     * public abstract void afterTextChanged (Editable s)
     * 最后输入框中的文本内容
     */
    @Override
    public void afterTextChanged(Editable s) {

    }
}
