package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class UserInforBean {

	private String code;
	private String message;
	private UserInforDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public UserInforDataBean getData() {
		return data;
	}
}
