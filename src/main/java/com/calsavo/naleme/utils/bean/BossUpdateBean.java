package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class BossUpdateBean {

	private String code;
	private String message;
	private BossUpdateDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public BossUpdateDataBean getData() {
		return data;
	}
}
