package com.calsavo.naleme.index.fragment;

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
        boolean flag = AppUtils.lacksPermission(fragment.getActivity(), "android.permission.CALL_PHONE");
        if (flag) {
          AppUtils.requestPermissions(fragment.getActivity(), new String[] { "android.permission.CALL_PHONE" }, 1);
        } else {
          String servicePhone = fragment.getResources().
            getString(R.string.fragment_index_main_boss_service_phone_text);
          Intent intent = new Intent();
          intent.setData(Uri.parse("tel:" + servicePhone));
          intent.setAction("android.intent.action.CALL");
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
