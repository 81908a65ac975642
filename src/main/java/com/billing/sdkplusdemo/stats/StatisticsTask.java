/*
 * Posts one statistics event in the background as a form body of eight URL-encoded fields. The
 * target URL is read again on each run from the JSON in kkkwan_content.properties under
 * ConfigPaths.basePath, so a changed basePath takes effect for the next task. The outcome is
 * written through SdkLog.
 */
package com.billing.sdkplusdemo.stats;

import android.content.Context;
import android.os.AsyncTask;

import com.billing.sdkplusdemo.config.ConfigPaths;
import com.billing.sdkplusdemo.util.AssetReader;
import com.billing.sdkplusdemo.util.JsonUtil;
import com.billing.sdkplusdemo.util.SdkLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * @title 统计事件上报
 * 
 * Sends one event to the statistics server named by "stats_url" in kkkwan_content.properties. A
 * failed send is only logged, never retried.
 */
public class StatisticsTask extends AsyncTask<Void, Void, Void> 
{
	private static final String TAG = "StatisticsTask";
	/**
	 * NAMES[i] is the form field name for values[i], and both follow the constructor's parameter
	 * order.
	 */
	private static final String[] NAMES = {"type", "pcId", "mmCode", "paycode", "price", "eventId", "sdkId", "eventParams"};

	private final String[] values;

	public StatisticsTask(String type, String pcId, String mmCode, String paycode, String price,
			String eventId, String sdkId, String eventParams, Context context)
	{
		values = new String[] {type, pcId, mmCode, paycode, price, eventId, sdkId, eventParams};
	}

	@Override
	protected Void doInBackground(Void... params) 
	{
		try {
			String config = new AssetReader().read(ConfigPaths.basePath + "kkkwan_content.properties");
			// A missing stats_url makes JsonUtil.getString return null, so building the URL throws
			// and the catch below logs it.
			URL url = new URL(JsonUtil.getString(new JSONObject(config), "stats_url"));

			StringBuilder body = new StringBuilder();
			for (int i = 0; i < NAMES.length; i++)
			{
				if (i > 0) body.append('&');
				// Fields are joined with '&' and there is no leading one. For example, type "3"
				// and pcId "10010" start the body as "type=3&pcId=10010&". A null value is sent as
				// the text "null".
				body.append(NAMES[i]).append('=').append(URLEncoder.encode(String.valueOf(values[i]), "UTF-8"));
			}

			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes(StandardCharsets.UTF_8));
			out.close();
			// Reading the response code makes the request complete before the result is logged.
			SdkLog.log(TAG, "统计事件" + values[0] + "上报结果:" + conn.getResponseCode());
			conn.disconnect();
		} catch (Exception e) {
			SdkLog.log(TAG, "统计事件" + values[0] + "上报失败:" + e);
		}
		return null;
	}
}
