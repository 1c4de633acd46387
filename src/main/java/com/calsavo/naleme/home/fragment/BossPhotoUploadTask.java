/*
 * Uploads the boss account's stored photo as a multipart form and applies the server's answer to
 * HomeUserBossFragment. AsyncTask runs doInBackground off the main thread, which delegates to
 * uploadPhoto and returns the raw reply, or null on any exception. onPostExecute then passes that
 * reply to handleUploadResult on the main thread. The fragment's items are disabled before the
 * upload and enabled again when the result is handled. The fragment's gson parses the reply.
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

public class BossPhotoUploadTask extends AsyncTask<ArrayList<HttpParamList>, Integer, String>
{
  final HomeUserBossFragment fragment;

  public BossPhotoUploadTask(HomeUserBossFragment fragment)
  {
    this.fragment = fragment;
  }

  protected String uploadPhoto(ArrayList<HttpParamList>[] params)
  {
    try
    {
      // Items are re-enabled at the top of handleUploadResult, so a null result from a failed
      // upload still reaches that step.
      this.fragment.setItemsEnabled(Boolean.valueOf(false));
      ArrayList<FormFilePart> files = new ArrayList<>();
      // The single file part goes under the form field "filename" and is read from
      // /Image3/photo.jpg under the app's storage path.
      files.add(new FormFilePart("filename", AppUtils.getStoragePath(this.fragment.getActivity(), "/Image3/photo.jpg")));
      // Only params[0] is read, so extra lists are ignored. Calling execute with no
      // lists throws, which ends in the null return.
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
        // A code other than "0" in a non-error reply is dropped without any message, and the photo
        // stays as it was.
        if ("0".equals(modiPhotoBean.getCode()))
          this.fragment.onPhotoUploaded(modiPhotoBean.getData().getPhoto());
      }
      else
      {
        ErrorBean errorBean = this.fragment.gson.fromJson(result, ErrorBean.class);
        if ("403".equals(errorBean.getCode()))
        {
          this.fragment.setItemsEnabled(Boolean.valueOf(true));
          AppUtils.toLogin(this.fragment.getActivity(), "boss");
        }
        else
        {
          this.fragment.onPhotoFailed(errorBean.getMessage());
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
