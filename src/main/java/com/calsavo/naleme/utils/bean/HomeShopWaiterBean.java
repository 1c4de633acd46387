package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeShopWaiterBean {

	private String code;
	private String message;
	private HomeShopWaiterDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public HomeShopWaiterDataBean getData() {
		return data;
	}
}
