/*
 * Adds one HomeShopWaiterAddDataBean as data, the same type that HomeShopWaiterAddBean carries.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopWaiterAddBean extends ErrorBean {
	private HomeShopWaiterAddDataBean data;

	public HomeShopWaiterAddDataBean getData() {
		return data;
	}
}
