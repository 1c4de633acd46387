package com.calsavo.naleme.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;

/**
 * 相机管理类：打开/关闭摄像头、预览、取帧与闪光灯
 * */
public final class CameraManager implements Camera.PreviewCallback {

	private static CameraManager cameraManager;

	private final Context context;
	/**
	 * 当前打开的摄像头
	 * */
	private Camera camera;
	private boolean previewing;
	/**
	 * 下一帧预览数据交给的处理器及消息
	 * */
	private Handler previewHandler;
	private int previewMessage;

	private CameraManager(Context context) {
		this.context = context;
	}

	public static void init(Context context) {
		if (cameraManager == null) {
			cameraManager = new CameraManager(context);
		}
	}

	public static CameraManager get() {
		return cameraManager;
	}

	/**
	 * 打开摄像头并把预览显示到holder上
	 * */
	public void openDriver(SurfaceHolder holder) throws IOException {
		if (camera == null) {
			camera = Camera.open();
			if (camera == null) {
				throw new IOException();
			}
			camera.setPreviewDisplay(holder);
			// The back camera sensor is mounted landscape: turn the preview to the screen rotation.
			int rotation = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
			camera.setDisplayOrientation((90 - rotation * 90 + 360) % 360);
			Camera.Parameters parameters = camera.getParameters();
			if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes()
					.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
		}
	}

	public void closeDriver() {
		if (camera != null) {
			camera.release();
			camera = null;
			previewing = false;
		}
	}

	public void startPreview() {
		if (camera != null && !previewing) {
			camera.startPreview();
			previewing = true;
		}
	}

	public void stopPreview() {
		if (camera != null && previewing) {
			camera.setOneShotPreviewCallback(null);
			camera.stopPreview();
			previewHandler = null;
			previewing = false;
		}
	}

	/**
	 * 请求一帧预览数据，收到后以message发给handler（obj为数据，arg1/arg2为宽高）
	 * */
	public void requestPreviewFrame(Handler handler, int message) {
		if (camera != null && previewing) {
			previewHandler = handler;
			previewMessage = message;
			camera.setOneShotPreviewCallback(this);
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera camera) {
		Handler handler = previewHandler;
		if (handler != null) {
			previewHandler = null;
			Camera.Size size = camera.getParameters().getPreviewSize();
			handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
		}
	}

	public void openFlashlight() {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
		camera.setParameters(parameters);
	}

	public void closeFlashlight() {
		Camera.Parameters parameters = camera.getParameters();
		parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(parameters);
	}
}
