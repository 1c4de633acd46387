/*
 * Like the boss screen's other error listener, passes a Volley failure to showError and prints any
 * exception it throws.
 */
package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 错误处理监听器
 *
 */
class  ShopBossRetryErrorListener  implements  Response.ErrorListener{
	//老板工作界面
	final HomeShopBossFragment fragment;
	ShopBossRetryErrorListener(HomeShopBossFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		try{
			fragment.showError(error);
		}catch (Exception ex) {
			ex.printStackTrace();	
		}
		
	}
	
	

}
