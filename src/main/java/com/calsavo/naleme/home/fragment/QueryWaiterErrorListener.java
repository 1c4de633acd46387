/*
 * Passes a Volley request failure to the waiter query screen's showError. Any exception thrown
 * there is printed instead of leaving the callback.
 */
package com.calsavo.naleme.home.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * 错误处理监听器
 *
 */
class  QueryWaiterErrorListener  implements  Response.ErrorListener{
	//服务员查询界面
	final HomeQueryWaiterFragment fragment;
	QueryWaiterErrorListener(HomeQueryWaiterFragment fragment){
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
