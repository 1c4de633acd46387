/*
 * Turns a photo file into a compressed copy and shows it. The constructor resolves a storage
 * folder and builds the output path from it. displayPhoto then rotates the source in place when
 * its EXIF rotation reads 90, and decodes it scaled down toward 1000 pixels. It writes that result
 * as a JPEG to the output path and loads it into the given ImageView.
 */
package com.calsavo.naleme.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoProcessor {
	private String sourcePath;
	private String outputPath;
	private String storageDir;

	/**
	 * Starts at ZERO_ROTATION and is switched to NINETY_ROTATION by displayPhoto when ExifHelper
	 * reports 90.
	 */
	private String rotation = ZERO_ROTATION;
	private static final String ZERO_ROTATION = "0";
	private static final String NINETY_ROTATION = "90";

	public PhotoProcessor(Activity activity, String sourcePath, String outputPath) {
		try {
			this.sourcePath = sourcePath;
			if (AppUtils.getStoragePath(activity, false) != null) {
				storageDir = AppUtils.getStoragePath(activity, false);
			} else if (AppUtils.getStoragePath(activity, true) != null) {
				storageDir = AppUtils.getStoragePath(activity, true);
			} else {
				Toast.makeText(activity, "无可用的存储卡", Toast.LENGTH_LONG).show();
				// Returning here leaves storageDir and outputPath null.
				return;
			}
			// Plain concatenation, so the given outputPath needs its own leading separator.
			this.outputPath = storageDir + outputPath;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Bitmap displayPhoto(Activity activity, ImageView imageView, String outputDir) {
		if (sourcePath != null) {
			try {
				ExifHelper helper = new ExifHelper();
				if (helper.getRotation(sourcePath) == 90) {
					rotation = NINETY_ROTATION;
				}
				if (NINETY_ROTATION.equals(rotation)) {
					Matrix matrix = new Matrix();
					matrix.postRotate(90);
					Bitmap bitmap = BitmapFactory.decodeFile(sourcePath);
					Bitmap bm = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
					// The rotated image overwrites the source before the sampled decode below, so
					// the saved copy is upright. The full-size rotated bitmap is then recycled to
					// free its pixels.
					saveBitmap(sourcePath, bm);
					bm.recycle();
				}
				Bitmap bitmap = decodeSampledBitmap(sourcePath, 1000, 1000);
				saveCompressedBitmap(outputDir, bitmap, outputPath);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		imageView.setPadding(0, 0, 0, 0);
		Bitmap bitmap = null;
		try {
			// Reads back the file just written, so the view shows the compressed copy rather than
			// the source.
			bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), Uri.fromFile(new File(outputPath)));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		imageView.setImageBitmap(bitmap);
		return bitmap;
	}

	private Bitmap decodeSampledBitmap(String sourcePath, int reqWidth, int reqHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the size into options and returns no bitmap.
		options.inJustDecodeBounds = true;
		Bitmap bitmap = BitmapFactory.decodeFile(sourcePath, options);

		int width = options.outWidth;
		int height = options.outHeight;
		int widthRatio = (int) Math.ceil((float) width / reqWidth);
		int heightRatio = (int) Math.ceil((float) height / reqHeight);

		options.inSampleSize = 1;
		// The larger ratio wins, so both sides end at or below the request: 4000 by 3000 gives
		// ratios 4 and 3, sample size 4, about 1000 by 750.
		if (widthRatio > 1 || heightRatio > 1) {
			if (widthRatio > heightRatio) {
				options.inSampleSize = widthRatio;
			} else {
				options.inSampleSize = heightRatio;
			}
		}
		options.inJustDecodeBounds = false;

		bitmap = BitmapFactory.decodeFile(sourcePath, options);
		return bitmap;
	}

	private void saveCompressedBitmap(String outputDir, Bitmap bitmap, String outputPath) throws IOException {
		File directory = new File(outputDir);
		if (!directory.exists()) {
			// mkdir makes only the last folder, so its parent must already exist.
			directory.mkdir();
		}
		File tempFile = new File(outputPath);
		if (tempFile.exists()) {
			tempFile.delete();
		}
		File file = new File(outputPath);
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
		// Quality 80 trades some detail for a smaller file.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
		bos.flush();
		bos.close();
	}

	/**
	 * Writes bm over the file at sourcePath as a JPEG at quality 100, creating the file first if
	 * it is absent.
	 */
	public void saveBitmap(String sourcePath, Bitmap bm) throws IOException {
		File myCaptureFile = new File(sourcePath);
		myCaptureFile.createNewFile();
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(myCaptureFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
		try {
			fos.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			fos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
