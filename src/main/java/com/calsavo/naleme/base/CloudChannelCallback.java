/*
 * Receives the result of starting the cloud push channel. On success it logs a confirmation and
 * then the device id read from the shared cloud push service; on failure it logs the error code
 * and message.
 */
package com.calsavo.naleme.base;

import android.util.Log;

import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;

//初始化云推送通道的回调
class CloudChannelCallback implements CommonCallback {

    final BaseApplication application;

    CloudChannelCallback(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(String response) {
        Log.d("**************", "init cloudchannel success");
        Log.d("**************", PushServiceFactory.getCloudPushService().getDeviceId());
    }

    @Override
    public void onFailed(String errorCode, String errorMessage) {
        Log.d("**************", "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
    }


}
