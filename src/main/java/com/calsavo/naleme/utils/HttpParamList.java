/*
 * Pairs a field name with a text value for HttpUploader.
 */
package com.calsavo.naleme.utils;

/**
 * One text field of a multipart form sent by HttpUploader.
 */
public class HttpParamList {

	private String name;
	private String value;

	/**
	 * The value may be null; HttpUploader then sends an empty field.
	 */
	public HttpParamList(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public String getValue() {
		return value;
	}
}
