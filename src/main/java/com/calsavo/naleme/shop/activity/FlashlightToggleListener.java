/*
 * Toggles the camera flashlight through CameraManager on each click, keeping the capture
 * activity's flashlightState string and button icon in step with it.
 */
package com.calsavo.naleme.shop.activity;

import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.zxing.camera.CameraManager;

class FlashlightToggleListener implements View.OnClickListener {
    final MipcaActivityCapture capture;
    FlashlightToggleListener(MipcaActivityCapture capture) {
        this.capture = capture;
    }

    @Override
    public void onClick(View view) {
        try {
            // Only "0" counts as off; any other value, including null, takes the else branch and
            // turns the light off.
            if ("0".equals(capture.flashlightState))                        //如果当前点击前是关闭状态
            {
                // If this throws, flashlightState and the icon stay unchanged.
                CameraManager.get().openFlashlight();  //打开灯
                capture.flashlightState = "1";
                capture.flashlightButton.setImageResource(R.mipmap.lamp);
            } else        //如果当前点击前是打开状态
            {
                CameraManager.get().closeFlashlight();  //关闭灯
                capture.flashlightState = "0";
                capture.flashlightButton.setImageResource(R.mipmap.lamp2);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }
}
