// Stand-in for the Alibaba cloud push SDK's CommonCallback (the SDK is not served by any reachable registry).
package com.alibaba.sdk.android.push;

public interface CommonCallback {

    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
