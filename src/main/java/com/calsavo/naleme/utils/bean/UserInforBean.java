/*
 * Adds a single UserInforDataBean as data on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class UserInforBean extends ErrorBean {
	private UserInforDataBean data;

	public UserInforDataBean getData() {
		return data;
	}
}
