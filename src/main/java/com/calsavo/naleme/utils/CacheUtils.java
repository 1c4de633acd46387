/*
 * Measures and clears the app's internal cache folder, plus the external one while external
 * storage is mounted. It sums file lengths recursively and turns the byte total into a short text
 * with a unit.
 */
package com.calsavo.naleme.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {

	/**
	 * 递归获取缓存大小
	 * 
	 * @return cache size
	 */
	public static long getDirSize(File dir) {
		long dirSize = 0;
		try {
			// listFiles gives null for a non-directory or unreadable folder, and the resulting
			// exception is caught, so such a folder adds nothing and a failure mid-loop keeps the
			// partial sum.
			for (File file : dir.listFiles()) {
				if (file.isDirectory()) {
					dirSize += getDirSize(file);
				} else {
					dirSize += file.length();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dirSize;
	}

	/**
	 * 格式化大小
	 */
	public static String formatSize(double size) {
		String formatted = null;
		double kb = size / 1024;
		double mb = 0;
		double gb = 0;
		double tb = 0;

		// For example 500 bytes gives "0K", 1536 gives kb 1.5 and "1.50KB", and 3145728 gives
		// "3.00MB".
		if (kb < 1) {
			formatted = "0" + "K";
		} else {
			mb = kb / 1024;
			if (mb < 1) {
				// Building from Double.toString rounds the decimal digits of the double rather
				// than its exact binary expansion.
				BigDecimal bd = new BigDecimal(Double.toString(kb));
				formatted = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
						.toPlainString() + "KB";
			} else {
				gb = mb / 1024;
				if (gb < 1) {
					BigDecimal bd = new BigDecimal(Double.toString(mb));
					formatted = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
							.toPlainString() + "MB";
				} else {
					tb = gb / 1024;
					if (tb < 1) {
						BigDecimal bd = new BigDecimal(Double.toString(gb));
						formatted = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
								.toPlainString() + "GB";
					} else {
						BigDecimal bd = new BigDecimal(tb);
						formatted = bd.setScale(2, BigDecimal.ROUND_HALF_UP)
								.toPlainString() + "TB";
					}
				}
			}
		}
		return formatted;
	}

	/**
	 * 获取缓存
	 * 
	 * @return total cache size
	 */
	public static String getTotalCacheSize(Context context) {
		long cacheSize = getDirSize(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			cacheSize += getDirSize(context.getExternalCacheDir());
		}
		return formatSize(cacheSize);
	}

	/**
	 * 清除缓存
	 */
	public static void clearCache(Context context) {
		deleteDir(context.getCacheDir());
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			deleteDir(context.getExternalCacheDir());
		}
	}

	/**
	 * 递归删除所有缓存
	 */
	private static boolean deleteDir(File dir) {
		try {
			if (dir != null && dir.isDirectory()) {
				String[] children = dir.list();
				for (int i = 0; i < children.length; i++) {
					boolean success = deleteDir(new File(dir, children[i]));
					if (!success) {
						return false;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Children are removed depth first, and the first failure stops the walk with false. The
		// folder itself is then deleted, which needs it empty, and a null folder counts as done.
		return dir == null ? true : dir.delete();
	}
}
