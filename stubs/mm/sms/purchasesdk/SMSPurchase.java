// Stand-in for the outside SMS billing SDK (a billing service, not to be had here). It logs each call
// under the tag "SMSPurchase" and answers every order unpaid; nothing can make it answer paid.
package mm.sms.purchasesdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;

public final class SMSPurchase
{
	private static final String TAG = "SMSPurchase";
	/** Result code of an order that was not paid. */
	private static final int UNPAID = 402;
	private static final int INIT_OK = 100;
	private static final SMSPurchase INSTANCE = new SMSPurchase();

	public static SMSPurchase getInstance()
	{
		return INSTANCE;
	}

	public void setAppInfo(String appId, String appKey)
	{
		Log.i(TAG, "setAppInfo " + appId + " " + appKey);
	}

	public void setAppInfo(String appId, String appKey, int theme)
	{
		Log.i(TAG, "setAppInfo " + appId + " " + appKey + " theme " + theme);
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener)
	{
		Log.i(TAG, "smsInit");
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String paycode, OnSMSPurchaseListener listener)
	{
		Log.i(TAG, "smsOrder " + paycode);
		listener.onBillingFinish(UNPAID, new HashMap());
	}
}
