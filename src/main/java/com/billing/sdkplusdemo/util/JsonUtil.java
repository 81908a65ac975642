package com.billing.sdkplusdemo.util;

import org.json.JSONObject;

public final class JsonUtil 
{
	/** The value as text (a nested object as its JSON), or null when the key is missing. */
	public static String getString(JSONObject json, String key)
	{
		return json.optString(key, null);
	}
}
