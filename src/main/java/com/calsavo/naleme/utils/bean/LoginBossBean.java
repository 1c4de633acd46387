/*
 * Adds a single LoginBossDataBean as data on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class LoginBossBean extends ErrorBean {
	private LoginBossDataBean data;

	public LoginBossDataBean getData() {
		return data;
	}
}
