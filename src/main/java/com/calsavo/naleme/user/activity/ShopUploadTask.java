package com.calsavo.naleme.user.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.FormFilePart;
import com.calsavo.naleme.utils.HttpParamList;
import com.calsavo.naleme.utils.HttpUploader;
import com.calsavo.naleme.utils.bean.RegeditBean;

import java.io.File;
import java.util.ArrayList;

/**
 *
 *
 * 上传图片AsyncTask
 * 
 */
public class ShopUploadTask extends AsyncTask {
	/**
	 *
	 * 图片上传
	 * 
	 * @param activity
	 */
	public ShopUploadTask(UserSet1BossActivity activity) {
		this.activity = activity;
	}


	protected String uploadInBackground(ArrayList<HttpParamList>...arrayLists) {
		String response = null;

		try {
			final ArrayList<FormFilePart> formFiles = new ArrayList<>();
			// The cache path from getStoragePath(activity, false) is preferred, and the one from
			// getStoragePath(activity, true) is used only when the first is null.
			String cachePath = null;

			// 获取缓存目录
			if (AppUtils.getStoragePath(activity, false) != null) {
				cachePath = AppUtils.getStoragePath(activity, false);
			} else if (AppUtils.getStoragePath(activity, true) != null) {
				cachePath = AppUtils.getStoragePath(activity, true);
			}

			// 判断图片文件是否存在
			final File file1 = new File(cachePath + "/Image1/photo.jpg");
			
			// The photo is attached under the form field "filename" only if it exists. Otherwise
			// only the parameters are uploaded.
			if (file1.exists()) {
				formFiles.add(new FormFilePart("filename", AppUtils
						.getStoragePath(activity, "/Image1/photo.jpg")));
			}

			final HttpUploader uploader = new HttpUploader();

			try {
				// Only the first parameter list passed to execute is sent. A failed upload leaves
				// response null and its error in failure.
				response = uploader.upload(
						"https://app.example/?m=Admin&c=Member&a=updateShop",
						arrayLists[0],
						formFiles);
			} catch (Exception e) {
				e.printStackTrace();
				failure = e.toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	protected void onUploadResult(String result) {
		try {
			activity.setFormEnabled(true);
			// A null result is a failed upload, whose error is shown.
			if (result == null) {
				activity.onRegisterResult(failure);
				return;
			}
			final RegeditBean regedit = activity.gson.fromJson(result,
					RegeditBean.class);
			final String code = regedit.getCode();

			if ("0".equals(code)) {
				activity.finishWithSuccess();
			} else if ("403".equals(code)) {
				Toast.makeText(activity, com.calsavo.naleme.R.string.shop_relogin, Toast.LENGTH_LONG)
						.show();
				AppUtils.toLogin(activity, "boss");
			} else {
				activity.onRegisterResult(regedit.getMessage());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		// The raw AsyncTask passes an Object[], so its first element is cast; execute must be given
		// an ArrayList<HttpParamList>.
		return uploadInBackground((ArrayList<HttpParamList>) params[0]);
	}

	@Override
	protected void onPostExecute(Object result) {
		onUploadResult((String) result);
	}


	@Override
	protected void onPreExecute() {
		try {
			activity.setFormEnabled(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final UserSet1BossActivity activity;
	private String failure;

}
