/*
 * Adds one HomeDetailsBossHisDataBean as data; the type name's word order differs from the
 * class's.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class HomeDetailsHisBossBean extends ErrorBean {
	private HomeDetailsBossHisDataBean data;

	public HomeDetailsBossHisDataBean getData() {
		return data;
	}
}
