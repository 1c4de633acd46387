/*
 * Runs on the looper of the thread that created it. A message with what 0 reloads the boss
 * screen's checked waiters; other codes are ignored.
 */
package com.calsavo.naleme.home.fragment;

import android.os.Handler;
import android.os.Message;

class  ShopBossRefreshHandler  extends Handler{
	//老板工作界面
	final HomeShopBossFragment fragment;
	ShopBossRefreshHandler(HomeShopBossFragment fragment){
		this.fragment = fragment;
	}
	// 当有消息发送出来的时候就执行Handler的这个方法
	@Override
	public void handleMessage(Message msg) {
		try{
			switch (msg.what) {
			case 0:
				//刷新
				fragment.loadCheckedWaiters();
				break;
			default:
				break;
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
