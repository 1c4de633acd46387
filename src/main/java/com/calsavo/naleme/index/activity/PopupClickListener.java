/*
 * Handles two items of a menu popup. The add-shop item closes photoPopup and messagePopup if they
 * are showing, disables the form and dims the background. It then opens a new
 * HomeUserBossPopWindow in actionPopup at the screen centre, wired to the activity's
 * clickListener. The back item dismisses photoPopup and starts MainActivity with the enter/exit
 * animation.
 */
package com.calsavo.naleme.index.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.HomeUserBossPopWindow;

/*
 * Popupwindow的菜单选项事件
 */
class PopupClickListener implements View.OnClickListener {

    final RegisterBossActivity activity;

    PopupClickListener(RegisterBossActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try{
            switch (v.getId()) {
                case R.id.id_home_user_boss_popwin_tv:
                    // 选择 添加门店事件
                    if (activity.photoPopup != null && activity.photoPopup.isShowing()) {
                        activity.photoPopup.dismiss();
                    }
                    if (activity.messagePopup != null && activity.messagePopup.isShowing()) {
                        activity.messagePopup.dismiss();
                    }
                    // 禁用界面控件
                    activity.setFormEnabled(false);
                    AppUtils.dimBackground(activity);
                    // A new window is built on each click and replaces the reference in
                    // actionPopup, which PopupCallClickListener later dismisses through that
                    // field.
                    activity.actionPopup = new HomeUserBossPopWindow(activity, activity.clickListener, activity.getResources()
                            .getString(R.string.waiter_query_s51), activity.getResources()
                            .getString(R.string.user_text38), activity.getResources()
                            .getString(R.string.activity_user_head_boss_tv3), "add_shop");
                    // 第二个参数可以设置位置 Gravity.CENTER, Gravity.BOTTOM等
                    activity.actionPopup.showAtLocation(v, Gravity.CENTER, 0, 0);
                    break;
                case R.id.id_home_user_boss_popwin_tv2:
                    // 返回
                    activity.photoPopup.dismiss();
                    Intent intent = new Intent(activity, MainActivity.class);
                    activity.startActivity(intent);
                    activity.overridePendingTransition(R.anim.enter, R.anim.exit);
                    break;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
    }
}
