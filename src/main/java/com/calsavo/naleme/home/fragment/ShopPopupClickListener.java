/*
 * Handles the three entries of the boss screen's menu popup. Each entry highlights its own
 * background, resets the other two, and dismisses fragment.menuPopup. It then resets both the
 * title-bar icon and menuButton to their closed-menu images. The first entry shows the QR popup,
 * the second opens shop info with the join QR image URL and the boss uid, and the third opens the
 * coupon screen for the boss uid.
 */
package com.calsavo.naleme.home.fragment;

import android.view.View;
import android.widget.ImageView;

import com.calsavo.naleme.R;
import com.calsavo.naleme.utils.AppUtils;

class  ShopPopupClickListener  implements  View.OnClickListener{
	
	//老板工作界面
	final HomeShopBossFragment fragment;
	
	ShopPopupClickListener(HomeShopBossFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		try{
			switch (view.getId()) {
			case R.id.id_popwindows_ll1:
				// The first entry uses popbg for normal and popbg2 for selected; the other two use
				// popbg3 and popbg4.
				view.setBackgroundResource(R.mipmap.popbg2);
				view.getRootView().findViewById(R.id.id_popwindows_ll2).setBackgroundResource(R.mipmap.popbg3);
				view.getRootView().findViewById(R.id.id_popwindows_ll3).setBackgroundResource(R.mipmap.popbg3);
				
				AppUtils.dismissPopup(fragment.menuPopup, fragment.getActivity());
				((ImageView) fragment.getView().findViewById(R.id.id_back)).setImageResource(R.mipmap.menu2);
				fragment.showQrPopup(view);
				fragment.menuButton.setImageResource(R.mipmap.menu);
				// Only the first entry dims the window behind its popup.
				AppUtils.dimBackground(fragment.getActivity());
				break;
			case R.id.id_popwindows_ll2:
				view.setBackgroundResource(R.mipmap.popbg4);
				view.getRootView().findViewById(R.id.id_popwindows_ll1).setBackgroundResource(R.mipmap.popbg);
				view.getRootView().findViewById(R.id.id_popwindows_ll3).setBackgroundResource(R.mipmap.popbg3);
		
				AppUtils.dismissPopup(fragment.menuPopup, fragment.getActivity());
				((ImageView) fragment.getView().findViewById(R.id.id_back)).setImageResource(R.mipmap.menu2);
				// joinQrCode is a relative path, joined here to the file host prefix.
				fragment.openShopInfo("http://files.example/"+ fragment.joinQrCode, fragment.bossUid);
				fragment.menuButton.setImageResource(R.mipmap.menu);
				
				break;
			case R.id.id_popwindows_ll3:
				view.setBackgroundResource(R.mipmap.popbg4);
				view.getRootView().findViewById(R.id.id_popwindows_ll1).setBackgroundResource(R.mipmap.popbg);
				view.getRootView().findViewById(R.id.id_popwindows_ll2).setBackgroundResource(R.mipmap.popbg3);
				AppUtils.dismissPopup(fragment.menuPopup, fragment.getActivity());
				((ImageView) fragment.getView().findViewById(R.id.id_back)).setImageResource(R.mipmap.menu2);
				fragment.openCoupon(fragment.bossUid);
				fragment.menuButton.setImageResource(R.mipmap.menu);
				
				break;
			default:
				break;
			}
		}catch (Exception ex){
			ex.printStackTrace();
		}

		

	}

}
