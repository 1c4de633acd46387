package com.calsavo.naleme.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

import java.io.File;
import java.io.IOException;

/**
 * Photo popup handler: tv1 starts the camera writing to a new file, and tv2 opens the gallery
 * picker.
 */
final class WaiterPhotoPickClickListener
  implements View.OnClickListener
{
  final HomeUserWaiterFragment fragment;

  WaiterPhotoPickClickListener(HomeUserWaiterFragment paramHomeUserWaiterFragment)
  {
    this.fragment = paramHomeUserWaiterFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    try
    {
      // The popup closes on every tap, even for ids that match no case.
      this.fragment.popupWindow.dismiss();
      int i = paramView.getId();
      switch(i){
        case R.id.id_photo_popwindow_tv1:
          if(AppUtils.needsPermission(this.fragment.getActivity(),"android.permission.CAMERA")){
            AppUtils.requestPermissions(this.fragment.getActivity(),new String[]{"android.permission.CAMERA"},2);
          }
          Intent localIntent = new Intent("android.media.action.IMAGE_CAPTURE");
          File localFile = null;
          try
          {
            // If createPhotoFile throws, localFile stays null. Uri.fromFile(null) then throws, and
            // the outer catch ends the tap without starting the camera.
            localFile = this.fragment.createPhotoFile();
          }
          catch (IOException localIOException)
          {
            localIOException.printStackTrace();
          }
          localIntent.putExtra("output", Uri.fromFile(localFile));
          // Request code 1 marks the camera result and 2 the gallery result for the activity's
          // result handling.
          this.fragment.getActivity().startActivityForResult(localIntent, 1);
          break;
        case R.id.id_photo_popwindow_tv2:
          Intent intent = new Intent("android.intent.action.PICK");
          intent.setType("image/*");
          this.fragment.getActivity().startActivityForResult(intent,2);
          break;
        default:
          break;
      }

    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
