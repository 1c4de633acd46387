/*
 * Parses the bank-details response with the activity's Gson and branches on its code. Any code
 * other than "0" restores the phone field and send-code button and shows the server message. A "0"
 * re-enables the form and starts a background countdown thread that drives the send-code timer.
 */
package com.calsavo.naleme.index.activity;

import com.android.volley.Response;
import com.calsavo.naleme.utils.bean.UserBank3BossBean;

class BankResponseListener implements Response.Listener<String> {

    final RegisterBossActivity activity;

    BankResponseListener(RegisterBossActivity activity){
        this.activity = activity;
    }

    // 处理请求成功事件
    @Override
    public void onResponse(String json) {
        try{
            UserBank3BossBean bean = activity.gson.fromJson(json, UserBank3BossBean.class);
            // A null code also lands in the failure branch, because the constant is the receiver
            // of equals.
            if(!"0".equals(bean.getCode())){
                // 请求失败，则允许用户的相关项目
                activity.setFormEnabled(true);
                activity.phoneEdit.setFocusable(true);
                activity.phoneEdit.setFocusableInTouchMode(true);
                activity.sendCodeButton.setClickable(true);
                activity.sendCodeButton.setFocusable(true);
                activity.showErrorToast(bean.getMessage());
            }else{
                activity.setFormEnabled(true);
                // 创建请求验证码计时器
                Thread thread = new Thread(new CountdownRunnable(this));
                thread.start();
            }
        }catch(Exception er){
            er.printStackTrace();
        }
    }
}
