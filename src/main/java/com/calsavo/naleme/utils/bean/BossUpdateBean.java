/*
 * Adds a single BossUpdateDataBean as data on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class BossUpdateBean extends ErrorBean {
	private BossUpdateDataBean data;

	public BossUpdateDataBean getData() {
		return data;
	}
}
