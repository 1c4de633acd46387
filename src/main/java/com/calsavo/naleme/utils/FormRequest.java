/*
 * Sends the encoded form string as a UTF-8 POST body and hands the reply to the listener as a
 * String.
 */
package com.calsavo.naleme.utils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;

/**
 * A POST whose parameters (an encoded "name=value&..." string) travel as a form body, so that
 * passwords stay out of the URL and the logs that keep URLs.
 */
public class FormRequest extends StringRequest {

	private final String form;

	public FormRequest(String url, String form, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, listener, errorListener);
		this.form = form;
	}

	@Override
	public String getBodyContentType() {
		// The declared charset matches the UTF-8 bytes that getBody produces.
		return "application/x-www-form-urlencoded; charset=UTF-8";
	}

	@Override
	public byte[] getBody() {
		// Overriding getBody sends the stored form as is, so getParams is not used.
		return form.getBytes(Charset.forName("UTF-8"));
	}
}
