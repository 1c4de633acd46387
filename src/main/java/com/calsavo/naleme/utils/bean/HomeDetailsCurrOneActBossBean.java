package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeDetailsCurrOneActBossBean {

	private String code;
	private String message;
	private HomeDetailsCurrOneActBossDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public HomeDetailsCurrOneActBossDataBean getData() {
		return data;
	}
}
