/*
 * Counts UserSubCardActivity.countdownSeconds down from 60 to 0, posting one what-1 message per
 * second with the current value to the activity's handler.
 */
package com.calsavo.naleme.user.activity;

import android.os.Bundle;
import android.os.Message;

/**
 * Countdown Runnable for UserSubCardActivity verification code send.
 * Sends countdown messages to handler every second for 60 seconds.
 */
class SubCardCountdownRunnable implements Runnable {
    final SubCardBankCodeResponseListener owner;

    SubCardCountdownRunnable(SubCardBankCodeResponseListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            owner.activity.countdownSeconds = 60;
            // Each pass sleeps first, so the first message, 60, arrives after one second and the
            // last, 0, after 61 seconds. The loop ends once the counter reaches -1.
            while (owner.activity.countdownSeconds >= 0) {
                Thread.sleep(1000);
                Message countdownMessage = new Message();
                Bundle countdownBundle = new Bundle();
                countdownBundle.putInt("time", owner.activity.countdownSeconds);
                countdownMessage.setData(countdownBundle);
                countdownMessage.what = 1;
                owner.activity.handler.sendMessage(countdownMessage);
                owner.activity.countdownSeconds--;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
