/*
 * Handles the shop points response for the boss work screen. A normal body is parsed as
 * ShopPointBossBean and passed to onPointsLoaded only when its code is "0"; any other code is
 * ignored. An error body is parsed as ErrorBean. Code "403" re-enables the UI, shows the server
 * message and sends the user to the boss login; any other code re-enables the UI and hides the
 * points badge.
 */
package com.calsavo.naleme.home.fragment;

import android.widget.Toast;

import com.android.volley.Response;
import com.calsavo.naleme.utils.AppUtils;
import com.calsavo.naleme.utils.bean.ErrorBean;
import com.calsavo.naleme.utils.bean.ShopPointBossBean;

class  ShopPointResponseListener implements Response.Listener<String> {

		final HomeShopBossFragment fragment;
		ShopPointResponseListener(HomeShopBossFragment fragment){
			this.fragment = fragment;
		}
		@Override
		public void onResponse(String response) {
		

			try{
				if(!AppUtils.isErrorResponse(response)){
					
					ShopPointBossBean shopPointBossBean = fragment.gson.fromJson(response,ShopPointBossBean.class);
					if("0".equals(shopPointBossBean.getCode())){
						fragment.onPointsLoaded(shopPointBossBean);
					}
					
				}else{
					//判断是否需要重新登录
					ErrorBean  errorBean =  fragment.gson.fromJson(response, ErrorBean.class);
					if("403".equals(errorBean.getCode())){
						//UI组件可用状态更新
						fragment.setLoadingState(true);
						Toast.makeText(fragment.getActivity(), errorBean.getMessage(), Toast.LENGTH_LONG).show();
						AppUtils.toLogin(fragment.getActivity(), "boss");
					}else{
						fragment.setLoadingState(true);
						fragment.hidePointBadge();
					}
					
				}
				
			}catch (Exception ex) {
				ex.printStackTrace();	
			}					
				

		}
	
}
