/*
 * Groups a shop name and a page count with an array of ShopWaiterOtherData2Bean entries. The array
 * is neither copied nor checked, so it may be null or empty exactly as the caller supplied it.
 */
package com.calsavo.naleme.utils.bean;

public class ShopWaiterOtherDataBean {
	
	private String shopname;//  门店名字
	private int maxpage;//  最多页数
	private ShopWaiterOtherData2Bean[] info;//  信息数组
	
	
	
	public ShopWaiterOtherDataBean(String shopname, int maxpage,
			ShopWaiterOtherData2Bean[] info) {
		super();
		this.shopname = shopname;
		this.maxpage = maxpage;
		this.info = info;
	}



	public ShopWaiterOtherData2Bean[] getInfo() {
		return info;
	}



	public int getMaxpage() {
		return maxpage;
	}



	public String getShopname() {
		return shopname;
	}



	public void setInfo(ShopWaiterOtherData2Bean[] info) {
		this.info = info;
	}



	public void setMaxpage(int maxpage) {
		this.maxpage = maxpage;
	}



	public void setShopname(String shopname) {
		this.shopname = shopname;
	}
	
	

}
