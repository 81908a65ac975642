/*
 * Builds one toast from a payment result: the code always comes first, then a label=value pair for
 * each of the six fields that is non-empty, in LABELS order.
 */
package com.billing.sdkplusdemo.main;

import android.content.Context;
import android.widget.Toast;

import com.billing.sdkplusdemo.callback.DoPayCallback;

/**
 * Shows a payment result on the screen: the result code and each field the channel filled in.
 */
public final class PayResultCallback implements DoPayCallback {

	/**
	 * LABELS[i] names values[i] in doPaycallback, so both arrays must keep the same order and
	 * length.
	 */
	private static final String[] LABELS = {"paycode", "tradeId", "extra1", "extra2", "price", "orderId"};

	private Context context;

	public PayResultCallback(Context context) {
		this.context = context;
	}

	@Override
	public void doPaycallback(String code, String paycode, String tradeId, String extra1, String extra2, String price, String orderId) {
		String[] values = {paycode, tradeId, extra1, extra2, price, orderId};
		StringBuilder text = new StringBuilder("支付结果: code=" + code);
		for (int i = 0; i < values.length; i++) {
			// Null and empty fields are dropped. For example, code 0 with paycode 313, tradeId T1
			// and the rest empty gives "支付结果: code=0, paycode=313, tradeId=T1".
			if (values[i] != null && values[i].length() > 0) {
				text.append(", ").append(LABELS[i]).append('=').append(values[i]);
			}
		}
		Toast.makeText(context, text.toString(), Toast.LENGTH_LONG).show();
	}
}
