/*
 * Adds one CouponDataBean as the reply's data, beside the inherited code and message.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class CouponBean extends ErrorBean {
	private CouponDataBean data;

	public CouponDataBean getData() {
		return data;
	}
}
