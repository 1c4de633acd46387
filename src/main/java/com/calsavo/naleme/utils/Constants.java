/*
 * Holds an endpoint constant and a helper that redirects absolute http(s) URLs to a server set in
 * the app's preferences; VolleyHelper and HttpUploader send every URL through it.
 */
package com.calsavo.naleme.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Constants {

	// 服务员退出店铺，后接waiterid
	public static final String WAITER_EXITSHOP_API = "https://api.shop-service.example/?m=Admin&c=Shop&a=exitActivity&waiterid=";

	/**
	 * Matches the scheme plus everything up to the first /, ? or #, so host, port and any user
	 * info are all replaced together.
	 */
	private static final Pattern URL_ORIGIN = Pattern.compile("^https?://[^/?#]*", Pattern.CASE_INSENSITIVE);

	/**
	 * When the preference naleme_server (e.g. "http://127.0.0.1:8080") is set, the scheme, host
	 * and port of an absolute http(s) URL are replaced with it; path and query are kept.
	 * Otherwise the url is returned unchanged.
	 */
	public static String rewriteUrl(Context context, String url) {
		// Read on every call, so a changed preference applies to the next request.
		String server = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString("naleme_server", "");
		if (TextUtils.isEmpty(server) || url == null) {
			return url;
		}
		Matcher matcher = URL_ORIGIN.matcher(url);
		// Relative or non-http URLs have no origin to swap and pass through.
		if (!matcher.find()) {
			return url;
		}
		if (server.endsWith("/")) {
			server = server.substring(0, server.length() - 1);
		}
		return server + url.substring(matcher.end());
	}
}
