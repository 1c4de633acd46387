/*
 * Holds one image path string, read through getUrl.
 */
package com.calsavo.naleme.utils.bean;

/**
 * The waiter's QR code image path, relative to the upload host.
 */
public class ShopZxingWaiterDataBean {

	private String url;

	public String getUrl() {
		return url;
	}
}
