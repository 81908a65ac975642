package com.billing.sdkplusdemo.callback;

/**
 * @title 支付结果回调接口
 * 
 * code is "0" on success or the channel's result code; fields a channel does not give are empty.
 */
public interface DoPayCallback 
{
	void doPaycallback(String code, String paycode, String tradeId, String extra1, String extra2, String price, String orderId);
}
