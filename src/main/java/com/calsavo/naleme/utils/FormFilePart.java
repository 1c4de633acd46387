/*
 * Pairs a form field name with a local file for HttpUploader.
 */
package com.calsavo.naleme.utils;

import java.io.File;

/**
 * One file field of a multipart form sent by HttpUploader: the field name and the local file.
 */
public class FormFilePart {

	private String name;
	private File file;

	public FormFilePart(String name, String path) {
		this.name = name;
		// The path is not checked here; a missing file fails later when the upload opens it.
		this.file = new File(path);
	}

	public String getName() {
		return name;
	}

	public File getFile() {
		return file;
	}
}
