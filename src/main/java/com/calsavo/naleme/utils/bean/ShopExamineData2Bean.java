/*
 * Holds one row of the examine list: name, waiter id, mobile, photo, row id and an order count. It
 * is built by one of two constructors and read back through plain getters and setters.
 */
package com.calsavo.naleme.utils.bean;

public class ShopExamineData2Bean {
	
	private String realname;
	private int waiterid;
	private String mobile;
	private int orderNum;
	private String photo;
	private int id;
	
	
	/**
	 * Takes orderNum last, although it is the fourth field declared, so callers passing
	 * positionally must follow this parameter order rather than the field order.
	 */
	public ShopExamineData2Bean(String realname, int waiterid, String mobile,
			 String photo, int id, int orderNum) {
		super();
		this.realname = realname;
		this.waiterid = waiterid;
		this.mobile = mobile;
		this.orderNum = orderNum;
		this.photo = photo;
		this.id = id;
	}

	
	/**
	 * Leaves orderNum unset, so it keeps the int default of 0. A row built here reports
	 * getOrderNum() == 0 until setOrderNum is called.
	 */
	public ShopExamineData2Bean(String realname, int waiterid, String mobile,
			 String photo,int id) {
		super();
		this.realname = realname;
		this.waiterid = waiterid;
		this.mobile = mobile;
		this.photo = photo;
		this.id = id;
	}

	public int getId() {
		return id;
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

	public void setId(int id) {
		this.id = id;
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
