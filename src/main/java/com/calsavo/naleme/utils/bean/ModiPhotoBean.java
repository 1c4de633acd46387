package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ModiPhotoBean {

	private String code;
	private String message;
	private ModiPhotoDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public ModiPhotoDataBean getData() {
		return data;
	}
}
