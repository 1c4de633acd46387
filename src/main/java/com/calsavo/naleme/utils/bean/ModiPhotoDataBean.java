/*
 * Holds one photo path string, read through getPhoto.
 */
package com.calsavo.naleme.utils.bean;

/**
 * The uploaded photo's path, relative to the upload host.
 */
public class ModiPhotoDataBean {

	private String photo;

	public String getPhoto() {
		return photo;
	}
}
