/*
 * Adds a single ShopInforBossDataBean as data on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopInforBossBean extends ErrorBean {
	private ShopInforBossDataBean data;

	public ShopInforBossDataBean getData() {
		return data;
	}
}
