// Stand-in for the outside quick-pay billing SDK (not to be had here): only the members this project calls.
package com.kkkwan.billing.callback;

public interface QuickPayCallback
{
	void callback(String code, String price, String tradeId);
}
