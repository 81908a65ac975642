// Stand-in for the outside SMS billing SDK (not to be had here): only the members this project calls.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener
{
	void onBillingFinish(int code, HashMap result);

	void onInitFinish(int code);
}
