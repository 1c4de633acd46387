/*
 * Runs on its own thread to drive the send-code countdown. It writes the activity's shared
 * countdown field and posts each value to the activity's handler, which updates the views.
 */
package com.calsavo.naleme.index.activity;

import android.os.Bundle;
import android.os.Message;

/**
 * Sends 61 ticks one second apart, counting the activity's countdown from 60 to 0. The 0 tick re-enables
 * the button.
 */
class CountdownRunnable implements Runnable {

    final BankResponseListener listener;

    CountdownRunnable(BankResponseListener listener){
        this.listener = listener;
    }

    @Override
    public void run() {
        try{
            listener.activity.sendCodeButton.setClickable(false);
            listener.activity.countdown = 60;
            while (listener.activity.countdown >= 0) {
                Thread.sleep(1000);
                Message msg = new Message();
                Bundle bundle = new Bundle();
                // The int is copied into the bundle, so later decrements of the shared field do
                // not change ticks already queued.
                bundle.putInt("time", listener.activity.countdown);
                msg.setData(bundle);
                msg.what = 1; // 定位到 what = 1,并且更新界面
                listener.activity.handler.sendMessage(msg);
                listener.activity.countdown--;
            }
        }catch(Exception er){
            er.printStackTrace();
        }
    }
}
