/*
 * Opens a home screen when a broadcast arrives, chosen from login flags saved in the app's private
 * preferences. A boss login opens the boss home, otherwise a waiter login opens the waiter home,
 * and with neither flag nothing is started.
 */
package com.calsavo.naleme.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calsavo.naleme.home.activity.HomeBossActivity;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;

//广播接收器，根据登录状态跳转到相应的首页activity

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        //从SharedPreferences获得登录状态，根据不同的登录状态，跳转到不同的页面
        SharedPreferences sharedPrefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // A missing key reads as an empty string, which matches neither flag, so a logged-out
        // state starts nothing.
        String boss = sharedPrefs.getString("naleme_login_boss", "");
        String waiter = sharedPrefs.getString("naleme_login_waiter", "");

        // The boss check comes first, so if both flags are set the boss home opens.
        try {
            //跳转到相应的首页
            if ("boss_login_ok".equals(boss)) {
                Intent it = new Intent(context, HomeBossActivity.class);
                it.putExtra("fragid", "0");
                // A receiver's context is not an activity, so the new-task flag is needed for
                // startActivity to launch from it.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } else if ("waiter_login_ok".equals(waiter)) {
                Intent it = new Intent(context, HomeWaiterActivity.class);
                it.putExtra("fragid", "0");
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            }
        } catch (Exception e) {
            // Any failure while launching is printed and swallowed, so the broadcast ends without
            // crashing.
            e.printStackTrace();
        }
    }
}
