/*
 * Adds one ShopPointDetailBossDataBean as the reply's data, beside the inherited code and message.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopPointDetailBossBean extends ErrorBean {
	private ShopPointDetailBossDataBean data;

	public ShopPointDetailBossDataBean getData() {
		return data;
	}
}
