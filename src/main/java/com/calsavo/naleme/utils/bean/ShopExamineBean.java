/*
 * Adds a single ShopExamineDataBean as data on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopExamineBean extends ErrorBean {
	private ShopExamineDataBean data;

	public ShopExamineDataBean getData() {
		return data;
	}
}
