/*
 * Holds a shop name together with its joincode and joinqrcode strings. All three are set by the
 * constructor and change only through the matching setters.
 */
package com.calsavo.naleme.utils.bean;

public class ShopInforBossData2Bean {
	
	private String joincode;
	private String joinqrcode;
	private String shopname;
	public ShopInforBossData2Bean(String joincode, String joinqrcode,
			String shopname) {
		super();
		this.joincode = joincode;
		this.joinqrcode = joinqrcode;
		this.shopname = shopname;
	}
	public String getJoincode() {
		return joincode;
	}
	public String getJoinqrcode() {
		return joinqrcode;
	}
	public String getShopname() {
		return shopname;
	}
	public void setJoincode(String joincode) {
		this.joincode = joincode;
	}
	public void setJoinqrcode(String joinqrcode) {
		this.joinqrcode = joinqrcode;
	}
	public void setShopname(String shopname) {
		this.shopname = shopname;
	}

	
}
