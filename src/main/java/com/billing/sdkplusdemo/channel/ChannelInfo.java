/*
 * Reads the app's CHANNEL_CODE meta-data from its own manifest entry through the package manager
 * of the context passed in.
 */
package com.billing.sdkplusdemo.channel;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * @title 应用渠道号
 */
public final class ChannelInfo 
{
	private static final String KEY = "CHANNEL_CODE";

	private Context context;

	public ChannelInfo(Context context)
	{
		this.context = context;
	}

	/** The CHANNEL_CODE meta-data of AndroidManifest.xml. */
	public String getChannelCode() throws PackageManager.NameNotFoundException
	{
		// String.valueOf turns a key with no value into the text "null" rather than null, and
		// turns a numeric meta-data value into its text.
		return String.valueOf(context.getPackageManager()
				.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
				.metaData.get(KEY));
	}
}
