package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class LoginBossBean {

	private String code;
	private String message;
	private LoginBossDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public LoginBossDataBean getData() {
		return data;
	}
}
