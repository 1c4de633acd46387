/*
 * Adds one HomeDetailsBossCurrDataBean as data; note the type name's word order differs from the
 * class's.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeDetailsCurrBossBean extends ErrorBean {
	private HomeDetailsBossCurrDataBean data;

	public HomeDetailsBossCurrDataBean getData() {
		return data;
	}
}
