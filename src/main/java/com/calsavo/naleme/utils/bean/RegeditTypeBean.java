/*
 * Adds data as an array of RegeditTypeDataBean on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class RegeditTypeBean extends ErrorBean {
	private RegeditTypeDataBean[] data;

	public RegeditTypeDataBean[] getData() {
		return data;
	}
}
