/*
 * Adds data as an array of ShopPlaceDataBean on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ShopPlaceBean extends ErrorBean {
	private ShopPlaceDataBean[] data;

	public ShopPlaceDataBean[] getData() {
		return data;
	}
}
