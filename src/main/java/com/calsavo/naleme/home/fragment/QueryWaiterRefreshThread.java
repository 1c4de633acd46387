package com.calsavo.naleme.home.fragment;

 /**
  * One-shot thread. The reload itself runs on the handler's looper thread, not on this thread.
  */
 class QueryWaiterRefreshThread extends Thread
{
  final QueryWaiterRefreshListener listener;

  QueryWaiterRefreshThread(QueryWaiterRefreshListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    // hand the reload over to the fragment's handler on the main thread
    this.listener.fragment.handler.sendEmptyMessage(0);
  }
}
