/*
 * Adds one ShopWaiterOtherDataBean as the reply's data, beside the inherited code and message.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopWaiterOtherBean extends ErrorBean {
	private ShopWaiterOtherDataBean data;

	public ShopWaiterOtherDataBean getData() {
		return data;
	}
}
