/*
 * Runs a camera barcode scan screen whose camera start depends on the preview surface. onResume
 * opens the camera at once when the surface survived an earlier pause; otherwise it registers for
 * surfaceCreated, which opens it later. initCamera opens the driver and creates one
 * CaptureHandler. handleDecode beeps and vibrates, then finishes, passing non-empty text back
 * under result code 199. onPause stops and drops the handler and closes the driver, so the next
 * resume builds a fresh handler; hasSurface links the surface callbacks to onResume.
 */
package com.calsavo.naleme.shop.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeWaiterActivity;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.zxing.camera.CameraManager;
import com.calsavo.naleme.zxing.decoding.CaptureHandler;
import com.calsavo.naleme.zxing.decoding.InactivityTimer;
import com.calsavo.naleme.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

/**
 * 二维码扫描类
 * */
public class MipcaActivityCapture extends Activity implements SurfaceHolder.Callback {
	/**
	 * 二维码扫描执行器
	 * */
	private CaptureHandler handler;
	/**
	 * 二维码扫描窗体
	 * */
	private ViewfinderView viewfinderView;
	/**
	 * 二维码扫描组件是否可见标识
	 * */
	private boolean hasSurface;
	/**
	 * 描述BarcodeFormat，作为提示二维码扫描精确度信息
	 * */
	private Vector<BarcodeFormat> decodeFormats;
	/**
	 * 二维码字符集
	 * */
	private String characterSet;
	/**
	 * 绑定组件是否活动状态标识
	 * */
	private InactivityTimer inactivityTimer;
	/**
	 * 提示音播放器
	 * */
	private MediaPlayer mediaPlayer;
	/**
	 * 提示音播放标识
	 * */
	private boolean playBeep;
	/**
	 * 提示音播放结束监听器
	 * */
	private final MediaPlayer.OnCompletionListener beepListener = new ReplayOnCompletionListener(
			this);
	/**
	 * 是否震动标识
	 * */
	private boolean vibrate;
	/**
	 * 功能按钮
	 * */
	ImageView flashlightButton;
	/**
	 * 状态标识
	 * */
	String flashlightState = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById call below, or every lookup returns null.
		setContentView(R.layout.activity_capture);
		try {
			// 启动对象栈形式管理
			AppActivityManager.getInstance().addActivity(this);
			// CameraManager is initialised here, before onResume and onPause call
			// CameraManager.get().
			CameraManager.init(getApplication());
			// 得到二维码扫描组件
			viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
			// 返回按钮
			ImageView imageView = (ImageView) findViewById(R.id.id_back);
			flashlightButton = (ImageView) findViewById(R.id.id_my_iv);
			flashlightButton.setOnClickListener(new FlashlightToggleListener(this));
			// 返回按钮点击事件
			imageView.setOnClickListener(new BackClickListener(this));
			// 需要预览组件标识
			hasSurface = false;
			// The same timer is touched in handleDecode and shut down in onDestroy.
			inactivityTimer = new InactivityTimer(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onDestroy() {
		try {
			inactivityTimer.shutdown();
			super.onDestroy();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// 按键事件，返回按钮
		case KeyEvent.KEYCODE_BACK:
			try {
				finish();
				overridePendingTransition(R.anim.enter, R.anim.exit);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		// Every key-up is reported as handled, though only back does anything.
		return true;
	}

	@Override
	protected void onPause() {
		try {
			super.onPause();
			if (handler != null) {
				// The handler is stopped synchronously and nulled, because initCamera only builds
				// a new handler when this field is null.
				handler.quitSynchronously();
				handler = null;
			}
			// The driver closes only after the handler has stopped.
			CameraManager.get().closeDriver();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {
		try {
			super.onResume();
			// 微型预览组件
			SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
			// 通过SurfaceView调用SurfaceHolder进行相机设置
			SurfaceHolder surfaceHolder = surfaceView.getHolder();
			// hasSurface is still true when the surface outlived the pause, so the camera can open
			// now; otherwise opening waits for surfaceCreated.
			if (hasSurface) {
				// 摄像头处于开启状态，且允许开启预览
				initCamera(surfaceHolder);
			} else {
				// 设置Surface缺省
				surfaceHolder.addCallback(this);
				// Older platform versions need push-buffer surfaces for camera preview; newer ones
				// ignore this call.
				surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
			}
			// Nothing else assigns these, so CaptureHandler always receives null formats and
			// charset.
			decodeFormats = null;
			characterSet = null;

			playBeep = true;
			AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
			// Silent and vibrate ringer modes both disable the beep, and initBeepSound then builds
			// no player.
			if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
				playBeep = false;
			}
			initBeepSound();
			// Vibration stays on whatever the ringer mode.
			vibrate = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		try {
			// The guard keeps a repeated surfaceCreated from opening the camera a second time.
			if (!hasSurface) {
				hasSurface = true;
				try {
					initCamera(holder);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Cleared so the next onResume waits for a new surface instead of opening the camera on a
		// destroyed one.
		hasSurface = false;
	}

	/**
	 * 获取二维码扫描窗体
	 * */
	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	/**
	 * 二维码扫描结果处理方法，扫描结果为空时toast提示，否则返回给调用方
	 * */
	public void handleDecode(Result result, Bitmap barcode) {
		try {
			// Reports activity so the inactivity timer restarts.
			inactivityTimer.onActivity();

			playBeepSoundAndVibrate();

			String resultString = result.getText();
			// On empty text, no result is set, so the caller receives the default RESULT_CANCELED
			// when finish runs below.
			if (resultString.equals("")) {
				Toast.makeText(MipcaActivityCapture.this, "Scan failed!",
						Toast.LENGTH_SHORT).show();
			} else {
				Intent intent = new Intent(this, HomeWaiterActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("result", resultString);
				intent.putExtras(bundle);
				// The caller reads the text under key "result" with result code 199.
				this.setResult(199, intent);
			}
			MipcaActivityCapture.this.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 相机管理器初始化
	 * */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			// If opening fails (IO error, or a runtime error such as a busy camera), the method
			// returns before any handler exists, so no decoding starts.
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureHandler(this, decodeFormats,
					characterSet);
		}
	}

	/**
	 * 绑定对象获取方法
	 * */
	public Handler getHandler() {
		return handler;
	}

	/**
	 * 绘制二维码扫描组件视窗
	 * */
	public void drawViewfinder() {
		try {
			viewfinderView.drawViewfinder();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 初始化提示音播放器
	 * */
	private void initBeepSound() {
		// The player is built once per instance; if the first resume was silent, a later
		// normal-mode resume creates it.
		if (playBeep && mediaPlayer == null) {
			// Volume keys now adjust the music stream, which the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);

			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				// The descriptor can be closed once setDataSource has taken it.
				file.close();
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed setup leaves the player null, so playBeepSoundAndVibrate skips the
				// sound.
				mediaPlayer = null;
			}
		}
	}

	/**
	 * 播放提示音与震动
	 * */
	private void playBeepSoundAndVibrate() {
		// playBeep is checked again because a player from an earlier resume may exist while the
		// ringer is now silent.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 milliseconds.
			vibrator.vibrate(200L);
		}
	}
}
