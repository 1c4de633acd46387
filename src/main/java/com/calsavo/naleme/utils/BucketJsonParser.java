/*
 * Parses a JSON string and reads its bucket name and its key. The bucket name is tried under the
 * lowercase key first, then the camel-case one. A malformed string is printed and the values stay
 * unset.
 */
package com.calsavo.naleme.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BucketJsonParser {
	public static String parseBucket(String jsonStr) {
		String bucketName = null;
		String key = null;
		try {
			JSONObject bucketJson = new JSONObject(jsonStr);
			bucketName = JsonUtils.getJsonString(bucketJson, "bucketname");
			if (TextUtils.isEmpty(bucketName)) {
				bucketName = JsonUtils.getJsonString(bucketJson, "bucketName");
			}
			key = JsonUtils.getJsonString(bucketJson, "key");
		} catch (JSONException e) {
			e.printStackTrace();
			key = null;
		}
		return null;
	}
}
