/*
 * Drives the waiter fragment's six-row menu popup. Tapping a row gives it a selected background
 * and every other row an unselected one, then dismisses shareMenu, sets leftImage back to the menu
 * icon and calls one fragment action. The actions are openCaptureScanner, openCouponActivity,
 * openShopInfo, openWaiterZxing, openBankActivity and showExitDialog. The other rows are found
 * through view.getRootView(), so all six must sit in the same window as the tapped view. If a row
 * id is not found there, the null lookup throws, and the catch skips the rest of that case.
 */
package com.calsavo.naleme.home.fragment;

import android.view.View;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

class WaiterSortPopupClickListener implements View.OnClickListener{

    final HomeShopWaiterFragment fragment;

    WaiterSortPopupClickListener(HomeShopWaiterFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        try{
            // highlight the chosen menu row, reset the others, then run its action
            switch (view.getId()){
                // Row 1 has its own pair of images: popbg2 when selected and popbg otherwise. Rows
                // 2 to 6 use popbg4 and popbg3.
                case R.id.id_popwindows_ll1:
                    view.setBackgroundResource(R.mipmap.popbg2);
                    view.getRootView().findViewById(R.id.id_popwindows_ll2).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll3).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll4).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll5).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll6).setBackgroundResource(R.mipmap.popbg3);
                    AppUtils.dismissPopup(fragment.shareMenu, fragment.getActivity());
                    // This case resets the menu icon before opening the scanner, while every other
                    // case resets it after its action.
                    fragment.leftImage.setImageResource(R.mipmap.menu);
                    fragment.openCaptureScanner();
                    break;
                case R.id.id_popwindows_ll2:
                    // For example, tapping row 4 gives row 1 popbg, rows 2, 3, 5 and 6 popbg3, and
                    // row 4 popbg4. Cases 2 to 6 follow the same pattern.
                    view.setBackgroundResource(R.mipmap.popbg4);
                    view.getRootView().findViewById(R.id.id_popwindows_ll1).setBackgroundResource(R.mipmap.popbg);
                    view.getRootView().findViewById(R.id.id_popwindows_ll3).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll4).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll5).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll6).setBackgroundResource(R.mipmap.popbg3);
                    AppUtils.dismissPopup(fragment.shareMenu, fragment.getActivity());
                    // The coupon and bank rows both pass the current uid to the screen they
                    // open.
                    fragment.openCouponActivity(fragment.uid);
                    // The icon reset comes after openCouponActivity. If that call throws, the
                    // catch skips the reset and leftImage keeps its current image.
                    fragment.leftImage.setImageResource(R.mipmap.menu);
                    break;
                case R.id.id_popwindows_ll3:
                    view.setBackgroundResource(R.mipmap.popbg4);
                    view.getRootView().findViewById(R.id.id_popwindows_ll1).setBackgroundResource(R.mipmap.popbg);
                    view.getRootView().findViewById(R.id.id_popwindows_ll2).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll4).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll5).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll6).setBackgroundResource(R.mipmap.popbg3);
                    AppUtils.dismissPopup(fragment.shareMenu, fragment.getActivity());
                    // Unlike the coupon and bank rows, openShopInfo takes no argument.
                    fragment.openShopInfo();
                    fragment.leftImage.setImageResource(R.mipmap.menu);
                    break;
                case R.id.id_popwindows_ll4:
                    view.setBackgroundResource(R.mipmap.popbg4);
                    view.getRootView().findViewById(R.id.id_popwindows_ll1).setBackgroundResource(R.mipmap.popbg);
                    view.getRootView().findViewById(R.id.id_popwindows_ll2).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll3).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll5).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll6).setBackgroundResource(R.mipmap.popbg3);
                    AppUtils.dismissPopup(fragment.shareMenu, fragment.getActivity());
                    // openWaiterZxing is called with no arguments after the menu has been
                    // dismissed.
                    fragment.openWaiterZxing();
                    fragment.leftImage.setImageResource(R.mipmap.menu);
                    break;
                case R.id.id_popwindows_ll5:
                    view.setBackgroundResource(R.mipmap.popbg4);
                    view.getRootView().findViewById(R.id.id_popwindows_ll1).setBackgroundResource(R.mipmap.popbg);
                    view.getRootView().findViewById(R.id.id_popwindows_ll2).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll3).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll4).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll6).setBackgroundResource(R.mipmap.popbg3);
                    AppUtils.dismissPopup(fragment.shareMenu, fragment.getActivity());
                    fragment.openBankActivity(fragment.uid);
                    fragment.leftImage.setImageResource(R.mipmap.menu);
                    break;
                case R.id.id_popwindows_ll6:
                    view.setBackgroundResource(R.mipmap.popbg4);
                    view.getRootView().findViewById(R.id.id_popwindows_ll1).setBackgroundResource(R.mipmap.popbg);
                    view.getRootView().findViewById(R.id.id_popwindows_ll2).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll3).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll4).setBackgroundResource(R.mipmap.popbg3);
                    view.getRootView().findViewById(R.id.id_popwindows_ll5).setBackgroundResource(R.mipmap.popbg3);
                    // The exit row calls dimBackground before dismissPopup,
                    // and only then shows the exit dialog.
                    AppUtils.dimBackground(fragment.getActivity());
                    AppUtils.dismissPopup(fragment.shareMenu, fragment.getActivity());
                    // showExitDialog is called only after dismissPopup has returned for shareMenu.
                    fragment.showExitDialog();
                    fragment.leftImage.setImageResource(R.mipmap.menu);
                    break;
            }
        }catch(Exception e)
        {
            e.printStackTrace();
        }
    }
}
