/*
 * Adds data as an array of BanKTypeDataBean on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class BanKTypeBean extends ErrorBean {
	private BanKTypeDataBean[] data;

	public BanKTypeDataBean[] getData() {
		return data;
	}
}
