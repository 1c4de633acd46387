/*
 * Adds one HomeDetailsCurrOneActBossDataBean as the reply's data, beside the inherited code and
 * message.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeDetailsCurrOneActBossBean extends ErrorBean {
	private HomeDetailsCurrOneActBossDataBean data;

	public HomeDetailsCurrOneActBossDataBean getData() {
		return data;
	}
}
