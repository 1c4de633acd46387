package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopPointDetailBossBean {

	private String code;
	private String message;
	private ShopPointDetailBossDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ShopPointDetailBossDataBean getData() {
		return data;
	}
}
