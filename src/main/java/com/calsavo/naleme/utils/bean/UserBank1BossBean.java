/*
 * Adds data as an array of UserBank1BossDataBean on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class UserBank1BossBean extends ErrorBean {
	private UserBank1BossDataBean[] data;

	public UserBank1BossDataBean[] getData() {
		return data;
	}
}
