/*
 * Click handler for the confirmation popup of HomeUserBossFragment. Each click first re-enables
 * the fragment's items, then the view id picks the action. One button only closes the popup. The
 * other acts by its tag: "clean" calls showCleanCachePopup before closing, and "exit" clears the
 * stored boss login and restarts at MainActivity.
 */
package com.calsavo.naleme.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.index.activity.MainActivity;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;

final class HomeUserBossPopClickListener
  implements View.OnClickListener
{
  final HomeUserBossFragment fragment;

  HomeUserBossPopClickListener(HomeUserBossFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      this.fragment.setItemsEnabled(Boolean.valueOf(true));
      switch (view.getId())
      {
      case R.id.id_home_user_boss_popwin_tv2:
        AppUtils.dismissPopup(this.fragment.confirmDialog, this.fragment.getActivity());
        break;
      case R.id.id_home_user_boss_popwin_tv3:
        // A tag that is neither "clean" nor "exit" leaves the popup open and does nothing more.
        if ("clean".equals(view.getTag()))
        {
          this.fragment.showCleanCachePopup();
          AppUtils.dismissPopup(this.fragment.confirmDialog, this.fragment.getActivity());
          break;
        }
        if ("exit".equals(view.getTag()))
        {
          // log out: clear the stored login and go back to the main screen
          AppUtils.dismissPopup(this.fragment.confirmDialog, this.fragment.getActivity());
          // The preferences file is named after the package. The boss login is blanked and the
          // mark set to "ok2". commit writes synchronously, so the saved state is in place before
          // AppActivityManager.finishAll runs and MainActivity starts.
          SharedPreferences.Editor editor = this.fragment.getActivity().getSharedPreferences(this.fragment.getActivity().getPackageName(), Context.MODE_PRIVATE).edit();
          editor.putString("naleme_login_boss", "");
          editor.putString("naleme_login_mark", "ok2");
          editor.commit();
          AppActivityManager.getInstance().finishAll(this.fragment.getActivity());
          Intent intent = new Intent();
          intent.setClass(this.fragment.getActivity(), MainActivity.class);
          this.fragment.getActivity().startActivity(intent);
          this.fragment.getActivity().overridePendingTransition(R.anim.enter, R.anim.exit);
        }
        break;
      default:
        break;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
