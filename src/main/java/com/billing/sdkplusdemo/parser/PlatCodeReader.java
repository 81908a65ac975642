package com.billing.sdkplusdemo.parser;

import java.io.InputStream;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * @title 读取mmiap.xml中的渠道号
 */
public final class PlatCodeReader 
{
	/** The text of the first channel element; throws on a null stream or a file without one. */
	public static String read(InputStream in) throws Exception
	{
		return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
				.getElementsByTagName("channel").item(0).getTextContent().trim();
	}
}
