package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class BossGetInforBean {

	private String code;
	private String message;
	private BossGetInforDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public BossGetInforDataBean getData() {
		return data;
	}
}
