package com.calsavo.naleme.home.fragment;

import android.os.AsyncTask;

import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.FormFilePart;
import com.calsavo.naleme.utils.HttpParamList;
import com.calsavo.naleme.utils.HttpUploader;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ModiPhotoBean;

import java.util.ArrayList;

/**
 * Uploads the boss photo at /Image3/photo.jpg as a multipart part named "filename". The form
 * fields come from the first list passed to execute.
 */
public class BossPhotoUploadTask extends AsyncTask<ArrayList<HttpParamList>, Integer, String>
{
  final HomeUserBossFragment fragment;

  public BossPhotoUploadTask(HomeUserBossFragment paramHomeUserBossFragment)
  {
    this.fragment = paramHomeUserBossFragment;
  }

  protected String uploadPhoto(ArrayList<HttpParamList>[] paramArrayOfArrayList)
  {
    try
    {
      // Items stay disabled while the upload runs, and handleUploadResult turns them back on.
      this.fragment.setItemsEnabled(Boolean.valueOf(false));
      ArrayList<FormFilePart> localArrayList = new ArrayList<>();
      localArrayList.add(new FormFilePart("filename", AppUtils.getFile(this.fragment.getActivity(), "/Image3/photo.jpg")));
      // Only paramArrayOfArrayList[0] is read, so extra lists are ignored. Calling execute with no
      // lists throws, which ends in the null return.
      String str = new HttpUploader().upload("https://app.shop-service.example/?m=Admin&c=Member&a=updatePic", paramArrayOfArrayList[0], localArrayList);
      return str;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    // After any failure, such as a missing file or a network error, null is what reaches
    // handleUploadResult.
    return null;
  }

  protected void handleUploadResult(String paramString)
  {
    try
    {
      this.fragment.setItemsEnabled(Boolean.valueOf(true));
      // A non-error body whose code is not "0" is dropped without any feedback.
      if (!AppUtils.isErrorResponse(paramString))
      {
        ModiPhotoBean localModiPhotoBean = this.fragment.gson.fromJson(paramString, ModiPhotoBean.class);
        if ("0".equals(localModiPhotoBean.getCode()))
          this.fragment.onPhotoUploaded(localModiPhotoBean.getData().getPhoto());
      }
      else
      {
        ErrorBean localErrorBean = this.fragment.gson.fromJson(paramString, ErrorBean.class);
        // "403" hands off to AppUtils.toLogin. Every other error code passes the server message to
        // onPhotoFailed.
        if ("403".equals(localErrorBean.getCode()))
        {
          this.fragment.setItemsEnabled(Boolean.valueOf(true));
          AppUtils.toLogin(this.fragment.getActivity(), "boss");
        }
        else
        {
          this.fragment.onPhotoFailed(localErrorBean.getMessage());
        }
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  /**
   * This runs off the main thread, and AsyncTask delivers its return value to onPostExecute on the
   * main thread.
   */
  @Override
  protected String doInBackground(ArrayList<HttpParamList>[] paramArrayOfArrayList)
  {
    return uploadPhoto(paramArrayOfArrayList);
  }

  @Override
  protected void onPostExecute(String paramString)
  {
    handleUploadResult(paramString);
  }
}
