/*
 * Volley image cache that keeps bitmaps by URL in a least-recently-used map capped by byte size.
 */
package com.calsavo.naleme.utils;

import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.toolbox.ImageLoader.ImageCache;

public class BitmapLruCache implements ImageCache {
	
	// 10 MB, measured in bitmap bytes
	private LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(1024 *1024 *10) {
		@Override
		protected int sizeOf(String key, Bitmap value) {
			// A 1000-high bitmap with 4000 row bytes weighs 4,000,000, so two fit under 10,485,760
			// and a third evicts the least recently used.
			return value.getRowBytes() * value.getHeight();
		}
	};

	@Override
	public Bitmap getBitmap(String url) {
		return cache.get(url);
	}

	@Override
	public void putBitmap(String url, Bitmap bitmap) {
		cache.put(url, bitmap);
	}
}
