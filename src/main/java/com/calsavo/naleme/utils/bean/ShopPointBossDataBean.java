/*
 * Carries one page of log messages: an unread flag, the page count and an array of
 * ShopPointBossData2Bean entries. The array is held by reference, so the constructor and getInfo
 * share the caller's array.
 */
package com.calsavo.naleme.utils.bean;

public class ShopPointBossDataBean {

	private int isread;// :  是否有未读消息
	private int maxpage;// :  最多页数
	private ShopPointBossData2Bean[] info;

	
	
	public ShopPointBossDataBean(int isread, int maxpage,
			ShopPointBossData2Bean[] info) {
		super();
		this.isread = isread;
		this.maxpage = maxpage;
		this.info = info;
	}

	public ShopPointBossData2Bean[] getInfo() {
		return info;
	}

	public int getIsread() {
		return isread;
	}

	public int getMaxpage() {
		return maxpage;
	}

	public void setInfo(ShopPointBossData2Bean[] info) {
		this.info = info;
	}

	public void setIsread(int isread) {
		this.isread = isread;
	}

	public void setMaxpage(int maxpage) {
		this.maxpage = maxpage;
	}
	
}
