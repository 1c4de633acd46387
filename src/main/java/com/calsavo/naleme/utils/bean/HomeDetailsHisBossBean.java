package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeDetailsHisBossBean {

	private String code;
	private String message;
	private HomeDetailsBossHisDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public HomeDetailsBossHisDataBean getData() {
		return data;
	}
}
