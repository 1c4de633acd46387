/*
 * Handles the two choices of licensePopup. It dismisses the popup first, then either launches the
 * camera with an output file created by the activity or opens the gallery picker for images.
 * Results return to the activity under request code 1 for the camera and 2 for the gallery.
 */
package com.calsavo.naleme.index.activity;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.calsavo.naleme.R;

import java.io.File;
import java.io.IOException;

class PhotoPickerClickListener implements View.OnClickListener {

    final RegisterBossActivity activity;

    PhotoPickerClickListener(RegisterBossActivity activity){
        this.activity = activity;
    }

    /**
     * 上传照片的监听按钮
     */
    @Override
    public void onClick(View v) {
        try{
            activity.licensePopup.dismiss();
            // The popup is dismissed before the switch, so any click closes it, including one on
            // an id matched by neither case.
            switch (v.getId()) {
                case R.id.id_photo_popwindow_tv1:
                    // 拍照
                    Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // 指定存储路径，这样就可以保存原图了
                    File pfile = null;
                    try {
                        pfile = activity.createPhotoFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT,
                            Uri.fromFile(pfile));
                    activity.startActivityForResult(intent1, 1);
                    break;
                case R.id.id_photo_popwindow_tv2:
                    // 从相册中选择
                    Intent intent2 = new Intent(Intent.ACTION_PICK);
                    intent2.setType("image/*");
                    activity.startActivityForResult(intent2, 2);
                    break;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
