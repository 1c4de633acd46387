package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class RegeditTypeBean {

	private String code;
	private String message;
	private RegeditTypeDataBean[] data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public RegeditTypeDataBean[] getData() {
		return data;
	}
}
