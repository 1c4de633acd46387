package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message}; code "0" means success.
 */
public class UserBank3BossBean {

	private String code;
	private String message;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}
}
