/*
 * Drives the resend-code countdown off the UI thread. It resets the activity's countdownSeconds to
 * 60, then once a second hands the current value to the activity's handler, which updates the
 * views on its own looper.
 */
package com.calsavo.naleme.user.activity;

import android.os.Bundle;
import android.os.Message;

class CountdownRunnable implements Runnable {
    final UserSet2WaiterResponseListener listener;

    CountdownRunnable(UserSet2WaiterResponseListener listener) {
        this.listener = listener;
    }


    @Override
    public void run() {
        try {
            this.listener.activity.countdownSeconds = 60;
            // The >= 0 test sends 61 messages, counting 60 down to 0. The handler treats 0 as the
            // signal to restore the button.
            while (this.listener.activity.countdownSeconds >= 0) {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("time", this.listener.activity.countdownSeconds);
                msg.setData(bundle);
                msg.what = 1;
                this.listener.activity.handler.sendMessage(msg);
                this.listener.activity.countdownSeconds--;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
