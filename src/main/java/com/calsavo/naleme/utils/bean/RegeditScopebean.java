package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class RegeditScopebean {

	private String code;
	private String message;
	private RegeditScopeDataBean[] data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public RegeditScopeDataBean[] getData() {
		return data;
	}
}
