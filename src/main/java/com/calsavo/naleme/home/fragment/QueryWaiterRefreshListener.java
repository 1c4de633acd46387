/*
 * Callback that starts a QueryWaiterRefreshThread on completion, which posts message 0 to the
 * fragment's handler instead of reloading here.
 */
package com.calsavo.naleme.home.fragment;

import com.calsavo.naleme.utils.Callback;

final class QueryWaiterRefreshListener
  implements Callback
{
  final HomeQueryWaiterFragment fragment;

  QueryWaiterRefreshListener(HomeQueryWaiterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onComplete()
  {
    new QueryWaiterRefreshThread(this)
            .start();
  }
}
