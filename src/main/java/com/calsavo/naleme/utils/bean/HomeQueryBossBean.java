/*
 * Adds a single HomeQueryBossDataBean as data on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeQueryBossBean extends ErrorBean {
	private HomeQueryBossDataBean data;

	public HomeQueryBossDataBean getData() {
		return data;
	}
}
