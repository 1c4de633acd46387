package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class UserBank1BossBean {

	private String code;
	private String message;
	private UserBank1BossDataBean[] data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public UserBank1BossDataBean[] getData() {
		return data;
	}
}
