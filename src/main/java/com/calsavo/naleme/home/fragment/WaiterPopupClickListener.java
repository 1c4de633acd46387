/*
 * Handles clicks in the waiter fragment's exit popup. Every click re-enables controls before the
 * view id is checked, and both known rows dismiss the dialog. The third row also calls
 * sendExitRequest with the fragment's uid. WaiterExitClickListener builds its request itself,
 * while this listener leaves that to the fragment.
 */
package com.calsavo.naleme.home.fragment;

import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

class WaiterPopupClickListener implements View.OnClickListener{

    final HomeShopWaiterFragment fragment;

    WaiterPopupClickListener(HomeShopWaiterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        try{
            fragment.setControlsEnabled(Boolean.valueOf(true));
            switch (view.getId()){
                case R.id.id_home_user_boss_popwin_tv2:
                    AppUtils.dismissPopup(fragment.dialog, fragment.getActivity());
                    break;
                case R.id.id_home_user_boss_popwin_tv3:
                    AppUtils.dismissPopup(fragment.dialog, fragment.getActivity());
                    fragment.sendExitRequest(fragment.uid);
                    break;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
