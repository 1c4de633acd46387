/*
 * Lazily creates one Volley queue whose HurlStack rewrites each URL via Constants.rewriteUrl;
 * getInstance is synchronized so concurrent callers share one instance.
 */
package com.calsavo.naleme.utils;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * One request queue for the application context; every request URL goes through
 * Constants.rewriteUrl when it is sent.
 */
public class VolleyHelper {

	private static VolleyHelper instance;

	private final Context appContext;
	private final RequestQueue requestQueue;

	private VolleyHelper(Context context) {
		// Only the application context is kept, so an activity passed in is not retained.
		appContext = context.getApplicationContext();
		requestQueue = Volley.newRequestQueue(appContext, new HurlStack(url -> Constants.rewriteUrl(appContext, url)));
	}

	public static synchronized VolleyHelper getInstance(Context context) {
		// A new helper and queue replace the old ones whenever the caller's application context is
		// a different object.
		if (instance == null || instance.appContext != context.getApplicationContext()) {
			instance = new VolleyHelper(context);
		}
		return instance;
	}

	public RequestQueue getRequestQueue() {
		return requestQueue;
	}
}
