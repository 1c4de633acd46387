/*
 * Dials the phone number shown in a clicked TextView, for RegisterWaiterActivity, which passes an
 * instance to MessagePopup in showCodePopup. A tap made without the CALL_PHONE permission only
 * asks for the permission, so the user has to tap again once it is granted.
 */
package com.calsavo.naleme.index.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calsavo.naleme.utils.AppUtils;

class CallPhoneListener implements View.OnClickListener {
		
		final RegisterWaiterActivity activity;

		/**
		 * 不可见构造方法,与所在类进行绑定
		 * @param activity 绑定的主类
		 */
		CallPhoneListener(RegisterWaiterActivity activity){
			this.activity = activity;
		}
		
        @Override
        public void onClick(View view) {  
        	try {
        		if(AppUtils.lacksPermission(activity, Manifest.permission.CALL_PHONE)){
                     AppUtils.requestPermissions(activity, new String[] { Manifest.permission.CALL_PHONE }, 1);
        		}else {
            		// The clicked view must be a TextView. Any other view type throws here, and
            		// the catch below only prints it.
            		String phone = ((TextView)view).getText().toString();
            		Intent intent =new Intent();   
                    intent.setData(Uri.parse("tel:"+phone));   
                    intent.setAction(Intent.ACTION_CALL);  
                    activity.startActivity(intent);   
        		}
			} catch (Exception e) {
				e.printStackTrace();
			}
        }  
    }
