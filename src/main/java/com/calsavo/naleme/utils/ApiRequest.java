/*
 * Changes only how the reply bytes become a String; request building, listeners and delivery stay
 * with StringRequest.
 */
package com.calsavo.naleme.utils;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

/**
 * A StringRequest whose body is always read as UTF-8, so the server's Chinese messages are not
 * garbled when no charset is sent.
 */
public class ApiRequest extends StringRequest {

	public ApiRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		try {
			// Cache headers are still parsed, so caching works as in StringRequest; only the
			// charset from Content-Type is ignored.
			return Response.success(new String(response.data, "UTF-8"), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			// Every Java platform must support UTF-8, so this fallback to the header charset is
			// not expected to run.
			return super.parseNetworkResponse(response);
		}
	}
}
