/*
 * Callback whose onComplete calls HomeQueryBossFragment.loadData directly on the calling thread;
 * an exception from it is only printed.
 */
package com.calsavo.naleme.home.fragment;

import com.calsavo.naleme.utils.Callback;

final class QueryBossRefreshListener
  implements Callback
{
  final HomeQueryBossFragment fragment;

  QueryBossRefreshListener(HomeQueryBossFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onComplete()
  {
    try
    {
      this.fragment.loadData();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
