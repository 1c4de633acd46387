/*
 * Turns handler messages into UI actions on IndexMainFragment: what 0 shows a fixed long toast,
 * what 1 shows the update dialog, and other values are ignored. Exceptions are printed rather than
 * rethrown.
 */
package com.calsavo.naleme.index.fragment;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class UpdateHandler
  extends Handler
{
  final IndexMainFragment fragment;

  UpdateHandler(IndexMainFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    try {
      super.handleMessage(msg);
      switch (msg.what)
      {
      case 0: 
        Toast.makeText(fragment.getActivity(), "下载新版本失败", Toast.LENGTH_LONG).show();
        
        break;
      case 1:
        fragment.showUpdateDialog();
        break;
      default:
        break;
      }
      
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    
  }
}
