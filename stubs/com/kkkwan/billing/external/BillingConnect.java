// Stand-in for the outside quick-pay billing SDK (a billing service, not to be had here). It logs each
// call under the tag "BillingConnect" and answers every payment unpaid; nothing can make it answer paid.
package com.kkkwan.billing.external;

import android.app.Activity;
import android.util.Log;

import com.kkkwan.billing.callback.QuickPayCallback;

public final class BillingConnect
{
	private static final String TAG = "BillingConnect";
	/** Result code of a payment that was not made; "0" would be a paid one. */
	private static final String UNPAID = "1";
	private static final BillingConnect INSTANCE = new BillingConnect();

	public static BillingConnect getInstance()
	{
		return INSTANCE;
	}

	public void init(Activity activity, boolean debug)
	{
		Log.i(TAG, "init");
	}

	public void quickPay(Activity activity, String paycode, String price, QuickPayCallback callback)
	{
		Log.i(TAG, "quickPay " + paycode + " " + price);
		callback.callback(UNPAID, price, "");
	}
}
