/*
 * data is a primitive boolean, so it reads false unless it is set.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopWaiterExitBean extends ErrorBean {
	private boolean data;

	public boolean getData() {
		return data;
	}
}
