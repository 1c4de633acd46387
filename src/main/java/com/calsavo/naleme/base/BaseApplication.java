/*
 * Keeps this Application in a static field from onCreate on, so getInstance returns null before
 * then, and initialises the push channel before registering it with a CloudChannelCallback.
 */
package com.calsavo.naleme.base;

import android.app.Application;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

public class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 初始化云推送通道
        PushServiceFactory.init(this);
        PushServiceFactory.getCloudPushService().register(this, new CloudChannelCallback(this));
    }
}
