/*
 * Adds data as an array of RegeditScopeDataBean on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class RegeditScopebean extends ErrorBean {
	private RegeditScopeDataBean[] data;

	public RegeditScopeDataBean[] getData() {
		return data;
	}
}
