/*
 * Adds a single HomeShopWaiterDataBean as data on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeShopWaiterBean extends ErrorBean {
	private HomeShopWaiterDataBean data;

	public HomeShopWaiterDataBean getData() {
		return data;
	}
}
