package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopInforBossBean {

	private String code;
	private String message;
	private ShopInforBossDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ShopInforBossDataBean getData() {
		return data;
	}
}
