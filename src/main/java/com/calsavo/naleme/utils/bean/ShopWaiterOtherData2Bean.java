/*
 * Holds one waiter entry: name, waiter id, mobile, service count and photo, all set by a single
 * constructor and exposed through a getter and setter each. Unlike ShopExamineData2Bean, it has no
 * row id and takes orderNum before photo, so code converting between the two classes cannot pass
 * arguments in the same order.
 */
package com.calsavo.naleme.utils.bean;

public class ShopWaiterOtherData2Bean {
	
	private String realname;//  服务员姓名
	private int waiterid;//  服务员id
	private String mobile;//  手机号码
	private int orderNum;//  服务数量
	private String photo;//  头像
	
	
	
	public ShopWaiterOtherData2Bean(String realname, int waiterid,
			String mobile, int orderNum, String photo) {
		super();
		this.realname = realname;
		this.waiterid = waiterid;
		this.mobile = mobile;
		this.orderNum = orderNum;
		this.photo = photo;
	}



	public String getMobile() {
		return mobile;
	}



	public int getOrderNum() {
		return orderNum;
	}



	public String getPhoto() {
		return photo;
	}



	public String getRealname() {
		return realname;
	}



	public int getWaiterid() {
		return waiterid;
	}



	public void setMobile(String mobile) {
		this.mobile = mobile;
	}



	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}



	public void setPhoto(String photo) {
		this.photo = photo;
	}



	public void setRealname(String realname) {
		this.realname = realname;
	}



	public void setWaiterid(int waiterid) {
		this.waiterid = waiterid;
	}
	
	
	

}
