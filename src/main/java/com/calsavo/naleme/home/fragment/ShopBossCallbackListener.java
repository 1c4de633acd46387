/*
 * When a Callback completes, starts an EmptyMessageThread and hands it this listener.
 */
package com.calsavo.naleme.home.fragment;

import com.calsavo.naleme.utils.Callback;

class ShopBossCallbackListener implements Callback {

	final HomeShopBossFragment fragment;
	ShopBossCallbackListener(HomeShopBossFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onComplete() {
		new  EmptyMessageThread(this).start();
	}

}
