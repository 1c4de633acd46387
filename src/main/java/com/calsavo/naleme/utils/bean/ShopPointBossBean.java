package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopPointBossBean {

	private String code;
	private String message;
	private ShopPointBossDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ShopPointBossDataBean getData() {
		return data;
	}
}
