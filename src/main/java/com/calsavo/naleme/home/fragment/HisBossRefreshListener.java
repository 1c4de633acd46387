/*
 * Pull-to-refresh listener for HomeDetailsHisactBossFragment: each pull calls the fragment's
 * loadMore, and an exception from it is only printed.
 */
package com.calsavo.naleme.home.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class HisBossRefreshListener
  implements PullToRefreshBase.OnRefreshListener
{
  final HomeDetailsHisactBossFragment fragment;

  HisBossRefreshListener(HomeDetailsHisactBossFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onRefresh(PullToRefreshBase refreshView)
  {
    try
    {
      this.fragment.loadMore();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
