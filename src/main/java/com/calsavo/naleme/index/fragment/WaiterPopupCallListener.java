/*
 * Handles the waiter service popup buttons; both first re-enable the inputs disabled when the
 * popup opened and dismiss popupWindow. The tv2 button only closes the popup, and tv3 also dials.
 * Without CALL_PHONE it requests the permission with code 1 and returns, so no call is made until
 * the user taps again.
 */
package com.calsavo.naleme.index.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

class WaiterPopupCallListener
  implements View.OnClickListener
{
  final IndexMainWaiterFragment fragment;

  WaiterPopupCallListener(IndexMainWaiterFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public void onClick(View v)
  {
    try {
      fragment.setViewsEnabled(true);
      switch (v.getId())
      {
      case R.id.id_home_user_boss_popwin_tv2: 
        AppUtils.dismissPopup(fragment.popupWindow, fragment.getActivity());
        
        break;
      case R.id.id_home_user_boss_popwin_tv3: 
        AppUtils.dismissPopup(fragment.popupWindow, fragment.getActivity());
        
        //请求拨号权限
        if (AppUtils.lacksPermission(fragment.getActivity(), Manifest.permission.CALL_PHONE)) {
          AppUtils.requestPermissions(fragment.getActivity(), new String[] { Manifest.permission.CALL_PHONE }, 1);
        } else {
          // The number is the text currently shown in servicePhoneText, prefixed with tel: to form
          // the URI for ACTION_CALL.
          String servicePhone = fragment.servicePhoneText.getText().toString();
          Intent intent = new Intent();
          intent.setData(Uri.parse("tel:" + servicePhone));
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
