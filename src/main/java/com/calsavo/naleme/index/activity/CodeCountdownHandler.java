/*
 * Applies countdown ticks to the send-code views on the thread that owns this Handler. Each
 * message with what 1 carries the remaining seconds under the "time" key. A nonzero value locks
 * the phone field and the button and shows the seconds, while 0 unlocks both and restores the
 * button label from resources. Other what values are ignored.
 */
package com.calsavo.naleme.index.activity;

import android.os.Handler;
import android.os.Message;

import com.calsavo.naleme.R;

class CodeCountdownHandler extends Handler {

    final RegisterBossActivity activity;

    CodeCountdownHandler(RegisterBossActivity activity){
        this.activity = activity;
    }

    // 接收消息并且去更新UI线程上的控件
    @Override
    public void handleMessage(Message msg) {
        try{
            switch (msg.what) {
                case 1:
                    // For example, a tick carrying 42 shows "42s"; only the tick carrying 0 ends
                    // the lock.
                    if (msg.getData().getInt("time") != 0) {
                        // 请求验证码等待期间不允许编辑输入手机号
                        activity.phoneEdit.setFocusable(false);
                        activity.phoneEdit.setFocusableInTouchMode(false);
                        // 等待期间不允许点击按钮
                        activity.sendCodeButton.setClickable(false);
                        activity.sendCodeButton.setFocusable(false);
                        activity.sendCodeButton.setText(msg.getData().getInt("time") + "s");
                    } else {
                        // 计时器结束，用户可以输入手机信息
                        activity.phoneEdit.setFocusable(true);
                        activity.phoneEdit.setFocusableInTouchMode(true);
                        activity.sendCodeButton.setText(activity.getResources().getString(R.string.activity_user_set3_boss_account_code_text));
                        activity.sendCodeButton.setClickable(true);
                        activity.sendCodeButton.setFocusable(true);
                    }
                    // Both branches set the same background, so the button looks the same during
                    // and after the countdown.
                    activity.sendCodeButton.setBackgroundResource(R.mipmap.codebg);
                    break;
                default:
                    break;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        super.handleMessage(msg);
    }
}
