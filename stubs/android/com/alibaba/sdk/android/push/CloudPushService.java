// Stand-in for the Alibaba cloud push SDK's CloudPushService: registering only assigns a local device id.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {

    private String deviceId;

    public void register(Context context, CommonCallback callback) {
        deviceId = UUID.randomUUID().toString().replace("-", "");
        // Registration here always succeeds at once and never calls onFailed, whereas the real SDK
        // registers over the network.
        callback.onSuccess("success");
    }

    public String getDeviceId() {
        return deviceId;
    }
}
