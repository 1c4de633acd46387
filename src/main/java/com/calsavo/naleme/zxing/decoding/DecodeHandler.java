package com.calsavo.naleme.zxing.decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * 在解码线程中解析一帧预览数据（YUV），结果发回CaptureHandler
 * */
final class DecodeHandler extends Handler {

	private final CaptureHandler captureHandler;
	private final MultiFormatReader multiFormatReader = new MultiFormatReader();

	DecodeHandler(CaptureHandler captureHandler, Looper looper, Vector<BarcodeFormat> decodeFormats,
			String characterSet) {
		super(looper);
		this.captureHandler = captureHandler;
		// Without formats the reader tries every format it knows.
		Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
		if (decodeFormats != null) {
			hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
		}
		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		if (message.what == CaptureHandler.DECODE) {
			decode((byte[]) message.obj, message.arg1, message.arg2);
		}
	}

	private void decode(byte[] data, int width, int height) {
		Result rawResult = null;
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0,
					width, height, false);
			rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			// no code in this frame
		} catch (RuntimeException e) {
			e.printStackTrace();
		} finally {
			multiFormatReader.reset();
		}
		if (rawResult != null) {
			Message.obtain(captureHandler, CaptureHandler.DECODE_SUCCEEDED, rawResult).sendToTarget();
		} else {
			Message.obtain(captureHandler, CaptureHandler.DECODE_FAILED).sendToTarget();
		}
	}
}
