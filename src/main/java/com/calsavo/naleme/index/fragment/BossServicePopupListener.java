/*
 * Opens the boss service popup when its trigger view is clicked. Any visible messagePopup is
 * closed first, then the fragment's inputs are disabled and the background dimmed; the popup's
 * call listeners re-enable the inputs. A new HomeUserBossPopWindow is built from three string
 * resources and the fragment's clickListener. It is stored in serviceDialog so those listeners can
 * dismiss it, then shown centred on the clicked view.
 */
package com.calsavo.naleme.index.fragment;

import android.view.Gravity;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.HomeUserBossPopWindow;

class BossServicePopupListener
  implements View.OnClickListener
{
  final IndexMainBossFragment fragment;

  BossServicePopupListener(IndexMainBossFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v)
  {
    try {
      if ((fragment.messagePopup != null) && (fragment.messagePopup.isShowing()))
        fragment.messagePopup.dismiss();
      fragment.setInputsEnabled(false);
      
      AppUtils.dimBackground(fragment.getActivity());
      
      String title = fragment.getResources().getString(R.string.waiter_query_s51);
      
      String cancelText = fragment.getResources().getString(R.string.user_text38);
      
      String okText = fragment.getResources().getString(R.string.activity_user_head_boss_tv3);
      
      fragment.serviceDialog = new HomeUserBossPopWindow(fragment.getActivity(), fragment.clickListener, title, cancelText, okText, "add_shop");
      
      fragment.serviceDialog.showAtLocation(v, Gravity.CENTER, 0, 0);
    } catch (Exception e) {
      e.printStackTrace();
    }
    
  }
}
