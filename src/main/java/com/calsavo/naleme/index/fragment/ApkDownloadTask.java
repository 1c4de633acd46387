/*
 * Downloads an APK on a background thread and then, on the UI thread, launches the package
 * installer for it. doInBackground hands the URL in params[0] to downloadApk. downloadApk writes
 * the response body to a fixed file name under external storage and returns that name, or null on
 * any exception. onPostExecute passes the result to installApk, which finishes the host activity
 * and starts the installer only for a non-null name. The shared fixed name is what ties the two
 * steps together.
 */
package com.calsavo.naleme.index.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import com.calsavo.naleme.utils.Constants;

import org.apache.http.HttpEntity;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ApkDownloadTask
  extends AsyncTask<String, Long, String>
{
  final IndexMainFragment fragment;

  ApkDownloadTask(IndexMainFragment fragment) {
    this.fragment = fragment;
  }
  
  protected String downloadApk(String... params)
  {
    try {
      HttpClient client = new DefaultHttpClient();
      
      // Only params[0] is used, and it passes through Constants.rewriteUrl with the fragment's
      // activity before the GET is built.
      HttpGet request = new HttpGet(Constants.rewriteUrl(fragment.getActivity(), params[0]));
      try {
        HttpEntity httpEntity = client.execute(request).getEntity();
        
        httpEntity.getContentLength();
        
        InputStream is = httpEntity.getContent();
        FileOutputStream fileOutputStream = null;
        
        if (is != null) {
          File file = new File(Environment.getExternalStorageDirectory(), 
            "nalemeshop.apk");
          long total = 0L;
          fileOutputStream = new FileOutputStream(file);
          // The body is copied in 1024-byte chunks until read returns -1; an existing file with
          // the same name is overwritten.
          byte[] buffer = new byte[1024];
          int readCount = 0;
          
          while ((readCount = is.read(buffer)) != -1) {
            fileOutputStream.write(buffer, 0, readCount);
            total += readCount;
          }
        }
        
        fileOutputStream.flush();
        
        if (fileOutputStream != null)
          fileOutputStream.close();
        return "nalemeshop.apk";
      } catch (Exception e) {
        e.printStackTrace();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    
    return null;
  }
  
  protected void installApk(String file)
  {
    try {
      fragment.setLoading(true);
      // setLoading(true) has already run, so the loading state changes even when the download
      // failed and nothing is installed.
      if (file == null)
        return;
      
      Intent installApk = new Intent(Intent.ACTION_VIEW);
      installApk.addCategory(Intent.CATEGORY_DEFAULT);
      installApk.setDataAndType(Uri.fromFile(
        new File(Environment.getExternalStorageDirectory(), 
        "nalemeshop.apk")), 
        "application/vnd.android.package-archive");
      
      installApk.setFlags(
        Intent.FLAG_ACTIVITY_NEW_TASK);
      fragment.getActivity().finish();
      fragment.getActivity().startActivityForResult(installApk, 0);
      super.onPostExecute(file);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }

  @Override
  protected String doInBackground(String... params)
  {
    return downloadApk(params);
  }

  @Override
  protected void onPostExecute(String result)
  {
    installApk(result);
  }
}
