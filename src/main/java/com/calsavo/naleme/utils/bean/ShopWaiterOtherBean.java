package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopWaiterOtherBean {

	private String code;
	private String message;
	private ShopWaiterOtherDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ShopWaiterOtherDataBean getData() {
		return data;
	}
}
