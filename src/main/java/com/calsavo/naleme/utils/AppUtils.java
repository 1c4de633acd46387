/*
 * Stateless helpers. Several share one SharedPreferences file named after the package, which holds
 * "naleme_login_<role>", "naleme_token_<role>", "naleme_login_type" and "naleme_login_mark".
 * Response listeners call isErrorResponse before choosing a bean class and use toLogin as their
 * shared exit on a 403. dimBackground and dismissPopup bracket a PopupWindow by moving the window
 * alpha between 0.5 and 1.
 */
package com.calsavo.naleme.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.calsavo.naleme.R;
import com.calsavo.naleme.index.activity.MainActivity;

import org.json.JSONObject;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Static helpers shared by every screen: server envelope check, login expiry, popup dimming,
 * storage paths, permissions, URL encoding and the stored login tokens.
 */
public class AppUtils {

	// 服务器返回的code不为"0"（或无法解析）即为错误
	public static boolean isErrorResponse(String json) {
		try {
			// optString gives "" for a missing code and turns a numeric 0 into "0". So {"code":0}
			// passes, while {} or {"code":"1"} count as errors.
			return !"0".equals(new JSONObject(json).optString("code"));
		} catch (Exception e) {
			// Text that isn't a JSON object, such as a top-level array, throws here and also
			// counts as an error.
			return true;
		}
	}

	// 登录过期：清除该角色的登录状态，关闭所有页面，回到登录主页
	public static void toLogin(Activity activity, String role) {
		SharedPreferences.Editor editor = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE).edit();
		editor.putString("naleme_login_" + role, "");
		editor.putString("naleme_login_mark", "ok2");
		// commit writes synchronously, so the cleared login is stored before the new MainActivity
		// reads the mark.
		editor.commit();
		AppActivityManager.getInstance().finishAll(activity);
		Intent intent = new Intent();
		intent.setClass(activity, MainActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.enter, R.anim.exit);
	}

	// 关闭弹窗并恢复窗口透明度
	public static void dismissPopup(PopupWindow popup, Activity activity) {
		// A null or already dismissed popup is skipped, but the alpha is still reset, so this also
		// undoes dimBackground on its own.
		if (popup != null && popup.isShowing()) {
			popup.dismiss();
		}
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 1f;
		activity.getWindow().setAttributes(lp);
	}

	// 弹窗显示前：隐藏软键盘并让窗口变暗
	public static void dimBackground(Activity activity) {
		View focus = activity.getCurrentFocus();
		// Hiding the keyboard needs the focused view's window token, so with no focus that step is
		// skipped.
		if (focus != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		lp.alpha = 0.5f;
		activity.getWindow().setAttributes(lp);
	}

	// 应用存储根目录：false为外部存储，true为内部存储
	public static String getStoragePath(Context context, boolean removable) {
		// removable true picks the internal files directory. false picks the app-specific external
		// one, which getExternalFilesDir returns as null when that storage is unavailable.
		File dir = removable ? context.getFilesDir() : context.getExternalFilesDir(null);
		return dir == null ? null : dir.getAbsolutePath();
	}

	// 存储根目录下的相对路径
	public static String getStoragePath(Context context, String relative) {
		// External storage comes first, with internal as the fallback. relative is appended as is
		// to a path without a trailing separator, so "/img" yields <root>/img.
		String root = getStoragePath(context, false);
		if (root == null) {
			root = getStoragePath(context, true);
		}
		return root + relative;
	}

	public static boolean lacksPermission(Context context, String permission) {
		return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		ActivityCompat.requestPermissions(activity, permissions, requestCode);
	}

	// URL参数按UTF-8编码
	public static String encodeParam(String value) {
		try {
			// A null value is encoded as if empty rather than throwing.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}

	// 读取登录时保存的该角色token
	private static String getToken(Context context, String role) {
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("naleme_token_" + role, "");
	}

	public static String getBossToken(Context context) {
		return getToken(context, "boss");
	}

	public static String getWaiterToken(Context context) {
		return getToken(context, "waiter");
	}

	// 按当前登录角色取token
	public static String getToken(Context context) {
		// The role comes from "naleme_login_type" and falls back to "boss" when unset, so the
		// token key is naleme_token_ plus that stored role.
		return getToken(context, context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("naleme_login_type", "boss"));
	}
}
