package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeDetailsCurrBossBean {

	private String code;
	private String message;
	private HomeDetailsBossCurrDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public HomeDetailsBossCurrDataBean getData() {
		return data;
	}
}
