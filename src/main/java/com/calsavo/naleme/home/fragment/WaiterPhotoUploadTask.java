/*
 * Uploads the waiter's stored photo as a multipart form and applies the server's answer to
 * HomeUserWaiterFragment. AsyncTask runs doInBackground off the main thread, which delegates to
 * uploadPhoto and returns the raw reply, or null on any exception. onPostExecute passes that reply
 * to handleUploadResult on the main thread. There the fragment's gson parses it, and a "0" code
 * hands the new photo to savePhoto.
 */
package com.calsavo.naleme.home.fragment;

import android.os.AsyncTask;

import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.FormFilePart;
import com.calsavo.naleme.utils.HttpParamList;
import com.calsavo.naleme.utils.HttpUploader;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ModiPhotoBean;

import java.util.ArrayList;

public class WaiterPhotoUploadTask extends AsyncTask<ArrayList<HttpParamList>, Integer, String>
{
  final HomeUserWaiterFragment fragment;

  public WaiterPhotoUploadTask(HomeUserWaiterFragment fragment)
  {
    this.fragment = fragment;
  }

  protected String uploadPhoto(ArrayList<HttpParamList>[] params)
  {
    try
    {
      // Both setItemsEnabled calls in this task pass true, so the items stay enabled while the
      // upload runs.
      this.fragment.setItemsEnabled(Boolean.valueOf(true));
      ArrayList<FormFilePart> files = new ArrayList<>();
      // The single file part goes under the form field "filename" and is read from
      // /Image5/photo.jpg under the app's storage path.
      files.add(new FormFilePart("filename", AppUtils.getStoragePath(this.fragment.getActivity(), "/Image5/photo.jpg")));
      // Only params[0] is read; calling execute with no list makes that index throw, and the
      // method returns null.
      return new HttpUploader().upload("https://app.shop-service.example/?m=Admin&c=Member&a=updatePic", params[0], files);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return null;
  }

  protected void handleUploadResult(String result)
  {
    try
    {
      this.fragment.setItemsEnabled(Boolean.valueOf(true));
      if (!AppUtils.isErrorResponse(result))
      {
        ModiPhotoBean modiPhotoBean = this.fragment.gson.fromJson(result, ModiPhotoBean.class);
        // A code other than "0" in a non-error reply leaves the photo unchanged and reports
        // nothing.
        if ("0".equals(modiPhotoBean.getCode()))
          this.fragment.savePhoto(modiPhotoBean.getData().getPhoto());
      }
      else
      {
        ErrorBean errorBean = this.fragment.gson.fromJson(result, ErrorBean.class);
        // "403" hands off to AppUtils.toLogin with "waiter". Any other code passes the server
        // message to the fragment's onRequestFailed.
        if ("403".equals(errorBean.getCode()))
        {
          this.fragment.setItemsEnabled(Boolean.valueOf(true));
          AppUtils.toLogin(this.fragment.getActivity(), "waiter");
        }
        else
        {
          this.fragment.onRequestFailed(errorBean.getMessage());
        }
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  @Override
  protected String doInBackground(ArrayList<HttpParamList>[] params)
  {
    return uploadPhoto(params);
  }

  @Override
  protected void onPostExecute(String result)
  {
    handleUploadResult(result);
  }
}
