package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopWaiterExitBean {

	private String code;
	private String message;
	private boolean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public boolean getData() {
		return data;
	}
}
