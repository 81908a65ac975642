/*
 * Loads a class-path resource as UTF-8 text and throws FileNotFoundException naming the path when
 * the resource is absent.
 */
package com.billing.sdkplusdemo.util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * @title 读取类路径中的文件
 */
public final class AssetReader 
{
	public String read(String path) throws IOException
	{
		// A path with a leading slash, such as /assets/, is resolved from the class-path root
		// rather than this class's package.
		InputStream in = AssetReader.class.getResourceAsStream(path);
		if (in == null)
		{
			throw new FileNotFoundException(path);
		}
		try
		{
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		finally
		{
			in.close();
		}
	}
}
