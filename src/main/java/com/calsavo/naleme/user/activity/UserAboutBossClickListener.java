/*
 * Handles taps in the boss service popup of UserAboutBossActivity. One option just closes the
 * popup. The other closes it and dials the support number taken from a string resource, first
 * checking the call permission.
 */
package com.calsavo.naleme.user.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

class UserAboutBossClickListener  implements View.OnClickListener {
   final UserAboutBossActivity activity;


    UserAboutBossClickListener(UserAboutBossActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View view) {
        try {
            // Runs for every tap, whether or not the id matches a case below.
            this.activity.setEnabledState(true);
            switch (view.getId()) {
                case R.id.id_home_user_boss_popwin_tv2 :
                    AppUtils.dismissPopup(this.activity.servicePopup, this.activity);
                    break;
                case R.id.id_home_user_boss_popwin_tv3:
                    AppUtils.dismissPopup(this.activity.servicePopup, this.activity);
                    // Without CALL_PHONE the request goes out with request code 1, and this tap
                    // returns without dialing.
                    if (AppUtils.lacksPermission(this.activity, Manifest.permission.CALL_PHONE)) {
                        AppUtils.requestPermissions(this.activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                        return;
                    }
                    String telephone = this.activity.getResources().getString(R.string.fragment_index_main_boss_service_phone_text);
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("tel:" + telephone));
                    // ACTION_CALL dials at once without the dialer's confirm step, which is why
                    // the CALL_PHONE check above comes first.
                    intent.setAction(Intent.ACTION_CALL);
                    this.activity.startActivity(intent);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
