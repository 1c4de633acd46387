/*
 * Adds one HomeQueryWaiterDataBean as the reply's data, beside the inherited code and message.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeQueryWaiterBean extends ErrorBean {
	private HomeQueryWaiterDataBean data;

	public HomeQueryWaiterDataBean getData() {
		return data;
	}
}
