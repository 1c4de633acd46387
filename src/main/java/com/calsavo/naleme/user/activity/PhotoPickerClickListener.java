package com.calsavo.naleme.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.calsavo.naleme.R;

import java.io.File;
import java.io.IOException;

/**
 *
 *
 * "拍照--从相册选择"弹出框点击事件
 * 
 */
class PhotoPickerClickListener implements View.OnClickListener {
	/**
	 *
	 * 选择图片
	 * 
	 * @param activity
	 */
	PhotoPickerClickListener(UserSet1BossActivity activity) {
		this.activity = activity;
	}

	/**
	 * 选择图片
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public void onClick(View v) {
		try {
			// The popup is dismissed for every click, including views that match neither case.
			activity.photoPopup.dismiss();
			switch (v.getId()) {
			case R.id.id_photo_popwindow_tv1:// 拍照
				Intent intentPhoto = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);

				File photoFile = null;
				try {
					photoFile = activity.createPhotoFile();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
				// If createPhotoFile threw IOException, photoFile is still null.
				// Uri.fromFile(null) then throws, the outer catch prints the exception, and no
				// camera starts.
				intentPhoto.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				activity.startActivityForResult(intentPhoto, 1);
				break;
			case R.id.id_photo_popwindow_tv2:// 从相册选择
				Intent intent = new Intent(
						Intent.ACTION_PICK);
				intent.setType("image/*");

				activity.startActivityForResult(intent, 2);

				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final UserSet1BossActivity activity;

}
