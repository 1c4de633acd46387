package com.calsavo.naleme.home.fragment;

/**
 * Runnable that calls onRefreshComplete() on the fragment's listView; an exception there is only printed.
 */
final class HisBossSyncRunnable
  implements Runnable
{
  final HomeDetailsHisactBossFragment fragment;

  HisBossSyncRunnable(HomeDetailsHisactBossFragment paramHomeDetailsHisactBossFragment)
  {
    this.fragment = paramHomeDetailsHisactBossFragment;
  }

  @Override
  public void run()
  {
    try
    {
      this.fragment.listView.onRefreshComplete();
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
