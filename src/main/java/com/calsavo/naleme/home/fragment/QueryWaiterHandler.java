/*
 * Message handler for HomeQueryWaiterFragment: message 0, the code QueryWaiterRefreshThread sends,
 * runs loadHomeData and then scrollManager.stopRefresh. Other codes are ignored.
 */
package com.calsavo.naleme.home.fragment;

import android.os.Handler;
import android.os.Message;

final class QueryWaiterHandler extends Handler
{
  final HomeQueryWaiterFragment fragment;

  QueryWaiterHandler(HomeQueryWaiterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void handleMessage(Message msg)
  {
    try
    {
      switch(msg.what){
        case 0:
          this.fragment.loadHomeData();
          this.fragment.scrollManager.stopRefresh();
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
