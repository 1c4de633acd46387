package com.calsavo.naleme.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeDetailsHisOneActBossActivity;
import com.calsavo.naleme.home.adapter.ItemClickListener;

/**
 * Opens the detail screen for one history item, passing uid, key and aid.
 */
final class HisBossItemClickListener
  implements ItemClickListener
{
  final HomeDetailsHisactBossFragment fragment;

  HisBossItemClickListener(HomeDetailsHisactBossFragment paramHomeDetailsHisactBossFragment)
  {
    this.fragment = paramHomeDetailsHisactBossFragment;
  }

  @Override
  public void onItemClick(View paramView, String paramString)
  {
    try
    {
      Intent localIntent = new Intent();
      Bundle localBundle = new Bundle();
      // the item key is "key&aid"
      String[] arrayOfString = paramString.split("&");
      // The uid comes from the hosting activity, not from the item key.
      localBundle.putString("uid", this.fragment.bossActivity.getUid());
      localBundle.putString("key", arrayOfString[0]);
      localBundle.putString("aid", arrayOfString[1]);
      localIntent.putExtras(localBundle);
      localIntent.setClass(this.fragment.getActivity(), HomeDetailsHisOneActBossActivity.class);
      this.fragment.getActivity().startActivity(localIntent);
      this.fragment.getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
