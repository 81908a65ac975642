/*
 * Receives the SMS purchase SDK's completion callbacks and turns them into the app's own result
 * report. When an order finishes, it reads the details of the last order, which BillingPlus stored
 * in SharedPrefs under "active_type". It then maps the SDK paycode back to the app-side code and
 * passes "0", that code and the trade id to the static BillingPlus.payCallback. It also starts a
 * type "4" StatisticsTask. Any other status code is passed to the same callback as its string
 * form, with empty fields, and nothing is reported.
 */
package com.billing.sdkplusdemo.listener;

import android.content.Context;
import android.util.Log;

import com.billing.sdkplusdemo.plus.BillingPlus;
import com.billing.sdkplusdemo.prefs.SharedPrefs;
import com.billing.sdkplusdemo.stats.StatisticsTask;
import com.billing.sdkplusdemo.util.SdkLog;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.PurchaseCode;

/**
 * @title 第三方SDK回调接口
 */
public final class IapSmsListener implements OnSMSPurchaseListener 
{
	/**
	 * Used to read SharedPrefs and to start the statistics task; BillingPlus builds this listener
	 * with the context given to init(Context, String).
	 */
	private Context context;

	public IapSmsListener(Context context)
	{
		this.context = context;
	}

	/**
	 * 计费处理完的回调 BillingFinish<br>
	 * 
	 * @param code
	 *            状态结果码
	 * @param extras
	 *            额外参数
	 */
	@Override
	public void onBillingFinish(int code, HashMap extras) 
	{
		Log.d("IAPSmsListener", "billing finish, status code = " + code);

		String result = "订购结果：订购成功";

		// pcId and mmCode come from BillingPlus.init(Context, boolean), mPaycode and payPrice from
		// doPay, and sdkId from init(Context, String).
		String pcId = SharedPrefs.get(context, "pcId", "active_type");
		String mmCode = SharedPrefs.get(context, "mmCode", "active_type");
		String mPaycode = SharedPrefs.get(context, "mPaycode", "active_type");
		String payPrice = SharedPrefs.get(context, "payPrice", "active_type");
		String sdkId = SharedPrefs.get(context, "sdkId", "active_type");

		SdkLog.log("IAPSmsListener", "CODE=" + code);

		// Only ORDER_OK and ORDER_OK_TIMEOUT count as success; any other code is passed on through
		// String.valueOf and the method returns without a statistics event.
		if (code != PurchaseCode.ORDER_OK && code != PurchaseCode.ORDER_OK_TIMEOUT)
		{
			try{
				// The empty catch keeps an exception thrown by the caller's callback from reaching
				// the SDK that called this listener.
				if(BillingPlus.payCallback!=null){
					BillingPlus.payCallback.doPaycallback(String.valueOf(code), "", "", "", "", "", "");
				}
			}catch(Exception e){}
			return;
		}

		String paycode = (String) extras.get("Paycode");
		if ((paycode != null) && (paycode.trim().length() != 0))
			result = "订购结果：订购成功,Paycode:" + paycode;

		String tradeId = (String) extras.get("TradeID");
		if ((tradeId != null) && (tradeId.trim().length() != 0))
			result = result + ",tradeid:" + tradeId;
		// Reverses the table in BillingPlus.doPay, so "30000818990310" becomes "313". A code not
		// in the table is passed through unchanged.
		String appPaycode = "";
		
		// 将mm计费点转换回应用内计费点
		if (paycode.equals("30000818990310"))
		{
			appPaycode = "313";
		}
		else if (paycode.equals("30000818990311"))
		{
			appPaycode = "314";
		}
		else if (paycode.equals("30000818990304"))
		{
			appPaycode = "217";
		}
		else if (paycode.equals("30000818990305"))
		{
			appPaycode = "218";
		}
		else if (paycode.equals("30000818990306"))
		{
			appPaycode = "219";
		}
		else if (paycode.equals("30000818990307"))
		{
			appPaycode = "220";
		}
		else if (paycode.equals("30000818990312"))
		{
			appPaycode = "315";
		}
		else if (paycode.equals("30000818990309"))
		{
			appPaycode = "304";
		}
		else
		{
			appPaycode = paycode;
		}
		try{
			
			if(BillingPlus.payCallback!=null){
				// Both ORDER_OK and ORDER_OK_TIMEOUT reach the caller as "0", with the app-side
				// paycode in the second slot and the trade id in the third.
				BillingPlus.payCallback.doPaycallback("0", appPaycode, tradeId, "", "", "", "");
            }
		}catch(Exception e){}
		

			// Type "4" is the payment-result event, the same one BillingPlus sends from
			// staticsPaymentResult and from its quick-pay callback.
			new StatisticsTask("4",pcId,mmCode,mPaycode,payPrice,"0",sdkId,"0",context).execute();

		System.out.println(result);
	}	

	/**
	 * 初始化完成的回调 InitFinish<br>
	 * 
	 * @param code
	 *            状态结果码
	 */
	@Override
	public void onInitFinish(int code) 
	{
		// Only logs, so the result of SDK initialisation never reaches the caller.
		Log.d("IAPSmsListener", "Init finish, status code = " + code);
	}

}
