package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopZxingWaiterBean {

	private String code;
	private String message;
	private ShopZxingWaiterDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ShopZxingWaiterDataBean getData() {
		return data;
	}
}
