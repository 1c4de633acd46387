package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeQueryWaiterBean {

	private String code;
	private String message;
	private HomeQueryWaiterDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public HomeQueryWaiterDataBean getData() {
		return data;
	}
}
