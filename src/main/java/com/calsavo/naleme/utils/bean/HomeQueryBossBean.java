package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeQueryBossBean {

	private String code;
	private String message;
	private HomeQueryBossDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public HomeQueryBossDataBean getData() {
		return data;
	}
}
