/*
 * Combines one ShopInforBossData2Bean for the shop with an array of ShopInforBossData3Bean
 * entries. Both are held by reference, so edits to either reach every holder of this object.
 */
package com.calsavo.naleme.utils.bean;

public class ShopInforBossDataBean {
	
	
	private ShopInforBossData2Bean shop;
	private ShopInforBossData3Bean[] info;


	public ShopInforBossDataBean( ShopInforBossData2Bean shop,
			ShopInforBossData3Bean[] info) {
		super();
		this.shop = shop;
		this.info = info;
	}


	public ShopInforBossData3Bean[] getInfo() {
		return info;
	}


	public ShopInforBossData2Bean getShop() {
		return shop;
	}


	public void setInfo(ShopInforBossData3Bean[] info) {
		this.info = info;
	}


	public void setShop(ShopInforBossData2Bean shop) {
		this.shop = shop;
	}
	
}
