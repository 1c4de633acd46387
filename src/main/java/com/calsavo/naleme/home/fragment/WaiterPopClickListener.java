/*
 * Click handler for the confirmation popup of HomeUserWaiterFragment. Each click first re-enables
 * the fragment's items, then the view id picks the action. One button only closes the popup. The
 * other acts by its tag: "clean" calls refreshCacheSize before closing, and "exit" clears the
 * stored waiter login and restarts at MainActivity.
 */
package com.calsavo.naleme.home.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.index.activity.MainActivity;
import com.calsavo.naleme.utils.AppActivityManager;
import com.calsavo.naleme.utils.AppUtils;

final class WaiterPopClickListener
  implements View.OnClickListener
{
  final HomeUserWaiterFragment fragment;

  WaiterPopClickListener(HomeUserWaiterFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view)
  {
    try
    {
      this.fragment.setItemsEnabled(Boolean.valueOf(true));
      Intent intent;
      switch (view.getId())
      {
      case R.id.id_home_user_boss_popwin_tv2:
        AppUtils.dismissPopup(this.fragment.confirmDialog, this.fragment.getActivity());
        break;
      case R.id.id_home_user_boss_popwin_tv3:
        if ("clean".equals(view.getTag()))
        {
          this.fragment.refreshCacheSize();
          AppUtils.dismissPopup(this.fragment.confirmDialog, this.fragment.getActivity());
          break;
        }
        // A tag that is neither "clean" nor "exit" leaves the popup open and does nothing more.
        if ("exit".equals(view.getTag()))
        {
          // log out: clear the stored login and go back to the main screen
          AppUtils.dismissPopup(this.fragment.confirmDialog, this.fragment.getActivity());
          // The preferences and editor are stored in the fragment's prefs and prefsEditor fields,
          // so the fragment keeps them after this click. commit writes synchronously, before
          // finishAll runs and MainActivity starts.
          this.fragment.prefs = this.fragment.getActivity().getSharedPreferences(this.fragment.getActivity().getPackageName(), Context.MODE_PRIVATE);
          this.fragment.prefsEditor = this.fragment.prefs.edit();
          this.fragment.prefsEditor.putString("naleme_login_waiter", "");
          this.fragment.prefsEditor.putString("naleme_login_mark", "ok2");
          this.fragment.prefsEditor.commit();
          AppActivityManager.getInstance().finishAll(this.fragment.getActivity());
          intent = new Intent();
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
