/*
 * Handles the cancel and call items of the activity's actionPopup. Every click first re-enables
 * the form, and both items dismiss the popup through AppUtils. The call item then either asks for
 * the CALL_PHONE permission or dials the service number from resources at once.
 */
package com.calsavo.naleme.index.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

/*
 * 拨打电话的菜单选项事件
 */
class PopupCallClickListener implements View.OnClickListener {

    final RegisterBossActivity activity;

    PopupCallClickListener(RegisterBossActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            // Re-enabling runs before the switch, so even a click on an id matched by neither case
            // leaves the form usable.
            activity.setFormEnabled(true);
            switch (v.getId()) {
                case R.id.id_home_user_boss_popwin_tv2:
                    // 取消
                    AppUtils.dismissPopup(activity.actionPopup,
                            activity);
                    break;
                case R.id.id_home_user_boss_popwin_tv3:
                    // 拨打客服电话
                    AppUtils.dismissPopup(activity.actionPopup,
                            activity);
                    if (AppUtils.lacksPermission(activity, Manifest.permission.CALL_PHONE)) {
                        // 请求拨打电话权限
                        AppUtils.requestPermissions(activity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    } else {
                        // 直接调用打电话方法
                        String phone = activity.getResources().getString(R.string.fragment_index_main_boss_service_phone_text);
                        // 激活系统方法来拨打电话
                        Intent intent = new Intent();
                        // url:统一资源定位符
                        // uri:统一资源标识符（更广）
                        intent.setData(Uri.parse("tel:" + phone));
                        // 开启系统拨号器
                        intent.setAction(Intent.ACTION_CALL);
                        // ACTION_CALL dials straight away without showing the dialer, which is why
                        // CALL_PHONE is checked first.
                        activity.startActivity(intent);
                    }
                    break;
            }
        }catch(Exception er){
            er.printStackTrace();
        }
    }
}
