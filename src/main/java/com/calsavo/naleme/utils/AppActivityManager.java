/*
 * Keeps an app-wide list of activities so the whole app can be closed in one call. Screens
 * register through addActivity on the one shared instance. exitApp and finishAll then save a login
 * mark to the package-named preferences, try to delete the Image to Image5 folders under a storage
 * path, and finish each listed activity. exitApp also ends the process.
 */
package com.calsavo.naleme.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class AppActivityManager {

	/**
	 * Holds the activities passed to addActivity; finished or destroyed ones are dropped at the
	 * next addActivity, so they are not kept for good.
	 */
	private List activities;

	private AppActivityManager() {
		activities = new LinkedList();
	}

	private static AppActivityManager instance;

	/**
	 * Created lazily on the first call and then shared by every caller, so the list lives as long
	 * as the process.
	 */
	public static AppActivityManager getInstance() {
		if (instance == null) {
			instance = new AppActivityManager();
		}
		return instance;
	}

	public void addActivity(Activity activity) {
		// Prunes finished or destroyed entries through the iterator, since removing through the
		// list while looping would throw ConcurrentModificationException.
		for (Iterator it = activities.iterator(); it.hasNext();) {
			Activity listed = (Activity) it.next();
			if (listed.isFinishing() || listed.isDestroyed()) {
				it.remove();
			}
		}
		activities.add(activity);
	}

	public void exitApp(Activity activity) {
		// 记录进入应用的登录状态
		String packageName = activity.getPackageName();
		SharedPreferences sharedPreferences = activity.getSharedPreferences(packageName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("naleme_login_mark", "ok");
		// commit writes synchronously, so the mark is on disk before System.exit below ends the
		// process.
		editor.commit();

		// 退出应用时清空缓存
		clearImageFiles(activity);
		for (int i = 0; i < activities.size(); i++) {
			Activity otherActivity = (Activity) activities.get(i);
			otherActivity.finish();
		}
		// finish only queues each close, and exit does not return, so nothing after this line
		// runs.
		System.exit(0);
	}

	/**
	 * Same steps as exitApp, but the process keeps running after each listed activity is asked to
	 * finish.
	 */
	public void finishAll(Activity activity) {
		// 记录进入应用的登录状态
		String packageName = activity.getPackageName();
		SharedPreferences sharedPreferences = activity.getSharedPreferences(packageName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPreferences.edit();
		editor.putString("naleme_login_mark", "ok");
		editor.commit();

		// 退出应用时清空缓存
		clearImageFiles(activity);
		for (int i = 0; i < activities.size(); i++) {
			Activity otherActivity = (Activity) activities.get(i);
			Log.v("***********************", otherActivity.getClass().getName());
			otherActivity.finish();
		}
	}

	private void clearImageFiles(Activity activity) {
		String storageDirectory = null;
		// Exceptions are printed and swallowed, so a failed deletion never stops the exit that
		// follows.
		try {
			// Prefers the path returned for false and falls back to the one for true; each is
			// fetched twice.
			if (AppUtils.getStoragePath(activity, false) != null) {
				storageDirectory = AppUtils.getStoragePath(activity, false);
			} else if (AppUtils.getStoragePath(activity, true) != null) {
				storageDirectory = AppUtils.getStoragePath(activity, true);
			}
			File file = new File(storageDirectory + "/Image/");
			if (file.exists()) {
				Log.v("***", "***");
				file.delete();
			}
			file = new File(storageDirectory + "/Image1/");
			if (file.exists()) {
				file.delete();
			}
			file = new File(storageDirectory + "/Image2/");
			if (file.exists()) {
				file.delete();
			}
			file = new File(storageDirectory + "/Image3/");
			if (file.exists()) {
				file.delete();
			}
			file = new File(storageDirectory + "/Image4/");
			if (file.exists()) {
				Log.v("***", "***");
				file.delete();
			}
			file = new File(storageDirectory + "/Image5/");
			if (file.exists()) {
				Log.v("***", "***");
				file.delete();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
