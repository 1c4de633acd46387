package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class CouponBean {

	private String code;
	private String message;
	private CouponDataBean data;

	public String getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public CouponDataBean getData() {
		return data;
	}
}
