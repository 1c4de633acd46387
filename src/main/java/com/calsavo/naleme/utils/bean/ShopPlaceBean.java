package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopPlaceBean {

	private String code;
	private String message;
	private ShopPlaceDataBean[] data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ShopPlaceDataBean[] getData() {
		return data;
	}
}
