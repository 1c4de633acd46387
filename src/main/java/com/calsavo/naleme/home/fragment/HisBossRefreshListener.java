package com.calsavo.naleme.home.fragment;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh on the history list calls loadMore, and an exception from it is only printed.
 */
final class HisBossRefreshListener
  implements PullToRefreshBase.OnRefreshListener
{
  final HomeDetailsHisactBossFragment fragment;

  HisBossRefreshListener(HomeDetailsHisactBossFragment paramHomeDetailsHisactBossFragment)
  {
    this.fragment = paramHomeDetailsHisactBossFragment;
  }

  @Override
  public void onRefresh(PullToRefreshBase paramPullToRefreshBase)
  {
    try
    {
      this.fragment.loadMore();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
