/*
 * Reads a named member as a string, giving an empty string when the key is absent or reading it
 * throws.
 */
package com.calsavo.naleme.utils;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	public static String getJsonString(JSONObject jsonObject, String name) {
		String str = "";
		if (jsonObject.has(name)) {
			try {
				str = jsonObject.getString(name);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			return str;
		}
		return str;
	}
}
