package com.billing.sdkplusdemo.task;

import android.content.Context;
import android.os.AsyncTask;

import com.billing.sdkplusdemo.plus.BillingPlus;
import com.billing.sdkplusdemo.prefs.SharedPrefs;

/**
 * @title 初始化任务
 * 
 * Reads the stored "isGetData" flag in the background, then initializes the channel on the main
 * thread with BillingPlus.init(Context, String).
 */
public class InitTask extends AsyncTask<Void, Void, String> 
{
	private Context context;

	public InitTask(Context context)
	{
		this.context = context;
	}

	@Override
	protected String doInBackground(Void... params) 
	{
		return SharedPrefs.get(context, "isGetData", "active_type");
	}

	@Override
	protected void onPostExecute(String isGetData) 
	{
		BillingPlus.getInstance().init(context, isGetData);
	}
}
