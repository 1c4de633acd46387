package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class BanKTypeBean {

	private String code;
	private String message;
	private BanKTypeDataBean[] data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public BanKTypeDataBean[] getData() {
		return data;
	}
}
