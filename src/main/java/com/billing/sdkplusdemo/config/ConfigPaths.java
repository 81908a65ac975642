package com.billing.sdkplusdemo.config;

public final class ConfigPaths 
{
	/** Class-path folder that holds kkkwan_content.properties. */
	public static String basePath = "/assets/";
}
