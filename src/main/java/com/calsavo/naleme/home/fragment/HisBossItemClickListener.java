/*
 * Opens HomeDetailsHisOneActBossActivity for a tapped item of HomeDetailsHisactBossFragment. The
 * bundle carries the boss uid and the two parts of the item's key, and the screen change uses the
 * enter and exit animations.
 */
package com.calsavo.naleme.home.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.home.activity.HomeDetailsHisOneActBossActivity;
import com.calsavo.naleme.home.adapter.ItemClickListener;

final class HisBossItemClickListener
  implements ItemClickListener
{
  final HomeDetailsHisactBossFragment fragment;

  HisBossItemClickListener(HomeDetailsHisactBossFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onItemClick(View view, String key)
  {
    try
    {
      Intent intent = new Intent();
      Bundle bundle = new Bundle();
      // the item key is "key&aid"
      String[] keyAid = key.split("&");
      // With key "12&34" the bundle gets key "12" and aid "34". A key without "&" makes keyAid[1]
      // throw, which the catch prints, so no screen opens.
      bundle.putString("uid", this.fragment.bossActivity.getUid());
      bundle.putString("key", keyAid[0]);
      bundle.putString("aid", keyAid[1]);
      intent.putExtras(bundle);
      intent.setClass(this.fragment.getActivity(), HomeDetailsHisOneActBossActivity.class);
      this.fragment.getActivity().startActivity(intent);
      this.fragment.getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
