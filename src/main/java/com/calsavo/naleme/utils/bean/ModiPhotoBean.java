/*
 * Adds a single ModiPhotoDataBean as data on top of ErrorBean's fields.
 */
package com.calsavo.naleme.utils.bean;

/**
 * Server reply envelope {code, message, data}; code "0" means success.
 */
public class ModiPhotoBean extends ErrorBean {
	private ModiPhotoDataBean data;

	public ModiPhotoDataBean getData() {
		return data;
	}
}
