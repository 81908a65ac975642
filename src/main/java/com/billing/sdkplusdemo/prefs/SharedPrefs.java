/*
 * Reads and writes string values in a private SharedPreferences file named by the last argument.
 */
package com.billing.sdkplusdemo.prefs;

import android.content.Context;

/**
 * @title 本地数据存储
 */
public final class SharedPrefs 
{
	/** Returns "" when the key was never set. */
	public static String get(Context context, String key, String file)
	{
		return context.getSharedPreferences(file, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void put(Context context, String key, String value, String file)
	{
		// commit writes to storage before returning, unlike apply.
		context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}
}
