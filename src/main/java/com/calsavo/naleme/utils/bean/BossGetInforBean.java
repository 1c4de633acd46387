/*
 * Adds a single BossGetInforDataBean as data on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class BossGetInforBean extends ErrorBean {
	private BossGetInforDataBean data;

	public BossGetInforDataBean getData() {
		return data;
	}
}
