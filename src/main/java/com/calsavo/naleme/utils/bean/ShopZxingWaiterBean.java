/*
 * Adds one ShopZxingWaiterDataBean as the reply's data, beside the inherited code and message.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopZxingWaiterBean extends ErrorBean {
	private ShopZxingWaiterDataBean data;

	public ShopZxingWaiterDataBean getData() {
		return data;
	}
}
