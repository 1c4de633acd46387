/*
 * Adds a single ShopPointBossDataBean as data on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopPointBossBean extends ErrorBean {
	private ShopPointBossDataBean data;

	public ShopPointBossDataBean getData() {
		return data;
	}
}
