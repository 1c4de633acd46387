/*
 * Click handler for the photo popup of HomeUserWaiterFragment. It closes the popup, then either
 * starts the camera with its output set to a file from createPhotoFile, or opens the picker for
 * any image type. Both results return to the activity, under request codes 1 and 2.
 */
package com.calsavo.naleme.home.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

import java.io.File;
import java.io.IOException;

final class WaiterPhotoPickClickListener
  implements View.OnClickListener
{
  final HomeUserWaiterFragment fragment;

  WaiterPhotoPickClickListener(HomeUserWaiterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      // The popup is dismissed before the switch, so any tap closes it, even one on an unknown id.
      this.fragment.popupWindow.dismiss();
      switch(view.getId()){
        case R.id.id_photo_popwindow_tv1:
          // The permission request, with request code 2, does not wait for an answer; the camera
          // intent is started right after it either way.
          if(AppUtils.lacksPermission(this.fragment.getActivity(),"android.permission.CAMERA")){
            AppUtils.requestPermissions(this.fragment.getActivity(),new String[]{"android.permission.CAMERA"},2);
          }
          Intent cameraIntent = new Intent("android.media.action.IMAGE_CAPTURE");
          File file = null;
          try
          {
            // If createPhotoFile throws, file stays null. Uri.fromFile(null) then throws, and
            // the outer catch ends the tap without starting the camera.
            file = this.fragment.createPhotoFile();
          }
          catch (IOException ioException)
          {
            ioException.printStackTrace();
          }
          cameraIntent.putExtra("output", Uri.fromFile(file));
          this.fragment.getActivity().startActivityForResult(cameraIntent, 1);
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
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
