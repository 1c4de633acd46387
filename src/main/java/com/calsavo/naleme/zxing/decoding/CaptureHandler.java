package com.calsavo.naleme.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.calsavo.naleme.shop.activity.MipcaActivityCapture;
import com.calsavo.naleme.zxing.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import java.util.Vector;

/**
 * 二维码扫描执行器：开启预览，把预览帧交给解码线程，解码成功后交给界面处理
 * */
public final class CaptureHandler extends Handler {

	static final int DECODE = 1;
	static final int DECODE_SUCCEEDED = 2;
	static final int DECODE_FAILED = 3;

	private final MipcaActivityCapture activity;
	private final HandlerThread decodeThread;
	private final DecodeHandler decodeHandler;
	private boolean running;

	public CaptureHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		this.activity = activity;
		decodeThread = new HandlerThread("decode");
		decodeThread.start();
		decodeHandler = new DecodeHandler(this, decodeThread.getLooper(), decodeFormats, characterSet);
		running = true;
		CameraManager.get().startPreview();
		CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
		activity.drawViewfinder();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case DECODE_SUCCEEDED:
			running = false;
			activity.handleDecode((Result) message.obj, null);
			break;
		case DECODE_FAILED:
			// Nothing found in this frame: ask for the next one.
			if (running) {
				CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
			}
			break;
		}
	}

	public void quitSynchronously() {
		running = false;
		CameraManager.get().stopPreview();
		decodeThread.quit();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		removeMessages(DECODE_SUCCEEDED);
		removeMessages(DECODE_FAILED);
	}
}
