/*
 * Handles the boss service popup buttons: both re-enable inputs and dismiss serviceDialog, and tv3
 * also places a call once CALL_PHONE is granted. Without the permission, tv3 requests it with code
 * 1 and makes no call.
 */
package com.calsavo.naleme.index.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

class BossServicePhoneCallListener
  implements View.OnClickListener
{
  final IndexMainBossFragment fragment;

  BossServicePhoneCallListener(IndexMainBossFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v)
  {
    try {
      fragment.setInputsEnabled(true);
      switch (v.getId())
      {
      case R.id.id_home_user_boss_popwin_tv2: 
        AppUtils.dismissPopup(fragment.serviceDialog, fragment.getActivity());
        
        break;
      case R.id.id_home_user_boss_popwin_tv3: 
        AppUtils.dismissPopup(fragment.serviceDialog, fragment.getActivity());
        
        //请求拨号权限
        if (AppUtils.lacksPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE)) {
          AppUtils.requestPermissions(fragment.getActivity(), new String[] { Manifest.permission.CALL_PHONE }, 1);
        } else {
          // The number comes from the fragment_index_main_boss_service_phone_text string resource,
          // so it does not depend on what any view currently shows.
          String servicePhone = fragment.getResources().
            getString(R.string.fragment_index_main_boss_service_phone_text);
          Intent intent = new Intent();
          intent.setData(Uri.parse("tel:" + servicePhone));
          // ACTION_CALL starts the call directly instead of opening the dialer, which is why the
          // CALL_PHONE check above must pass first.
          intent.setAction(Intent.ACTION_CALL);
          fragment.startActivity(intent);
        }
        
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
