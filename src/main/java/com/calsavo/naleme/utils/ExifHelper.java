/*
 * Maps a photo file's EXIF orientation tag to clockwise degrees of rotation: 0, 90, 180 or 270.
 */
package com.calsavo.naleme.utils;

import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reads the rotation a photo's EXIF orientation asks for, in degrees.
 */
public class ExifHelper {

	public int getRotation(String path) throws IOException {
		// A missing tag counts as normal; mirrored orientations also fall to the default and give
		// 0.
		switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				return 90;
			case ExifInterface.ORIENTATION_ROTATE_180:
				return 180;
			case ExifInterface.ORIENTATION_ROTATE_270:
				return 270;
			default:
				return 0;
		}
	}
}
