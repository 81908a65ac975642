/*
 * Writes debug-level log lines only after setDebug(true). The flag starts false, so nothing is
 * logged before that call.
 */
package com.billing.sdkplusdemo.util;

import android.util.Log;

/**
 * @title 调试日志
 */
public final class SdkLog 
{
	private static boolean debug;

	public static void setDebug(boolean isOpen)
	{
		debug = isOpen;
	}

	public static void log(String tag, String msg)
	{
		if (debug)
		{
			Log.d(tag, msg);
		}
	}
}
