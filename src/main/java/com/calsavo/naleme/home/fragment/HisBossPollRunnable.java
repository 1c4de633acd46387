package com.calsavo.naleme.home.fragment;

/**
 * Runnable that calls onRefreshComplete() on the fragment's listView; an exception there is only printed.
 */
final class HisBossPollRunnable
  implements Runnable
{
  final HomeDetailsHisactBossFragment fragment;

  HisBossPollRunnable(HomeDetailsHisactBossFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void run()
  {
    try
    {
      this.fragment.listView.onRefreshComplete();
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
