/*
 * Message handler for HomeQueryBossFragment: message 0 calls loadData and then
 * tabHelper.stopRefresh. Other message codes are ignored, and an exception is only printed.
 */
package com.calsavo.naleme.home.fragment;

import android.os.Handler;
import android.os.Message;

final class QueryBossHandler extends Handler
{
  final HomeQueryBossFragment fragment;

  QueryBossHandler(HomeQueryBossFragment fragment)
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
          this.fragment.loadData();
          this.fragment.tabHelper.stopRefresh();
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
