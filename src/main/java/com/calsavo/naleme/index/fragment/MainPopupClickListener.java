/*
 * Handles the update popup buttons on IndexMainFragment. It first sets the loading state, then tv2
 * ends the process with System.exit(0) and tv3 calls downloadAndInstallUpdate. Any other view id
 * only changes the loading state.
 */
package com.calsavo.naleme.index.fragment;

import android.view.View;

import com.calsavo.naleme.R;

class MainPopupClickListener
  implements View.OnClickListener
{
  final IndexMainFragment fragment;

  MainPopupClickListener(IndexMainFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v)
  {
    try {
      fragment.setLoading(true);
      switch (v.getId())
      {
      case R.id.id_home_user_boss_popwin_tv2: 
        System.exit(0);
        
        break;
      case R.id.id_home_user_boss_popwin_tv3: 
        fragment.downloadAndInstallUpdate();
        
        break;
      default: 
        break;
      }
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    
  }
}
