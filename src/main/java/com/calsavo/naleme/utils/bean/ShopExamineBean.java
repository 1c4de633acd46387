package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopExamineBean {

	private String code;
	private String message;
	private ShopExamineDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ShopExamineDataBean getData() {
		return data;
	}
}
