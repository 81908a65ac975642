/*
 * Drives orders through the channel the config picks and checks the toast PayResultCallback shows
 * and whether a type 4 event is sent. The SMS SDK on the test class path answers every order with
 * 402, and BillingConnect answers with 1. A paid result is therefore fed in by hand, through
 * onBillingFinish with ORDER_OK or BillingPlus.callback with "0".
 */
package com.billing.sdkplusdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.billing.sdkplusdemo.config.ConfigPaths;
import com.billing.sdkplusdemo.listener.IapSmsListener;
import com.billing.sdkplusdemo.main.MainActivity;
import com.billing.sdkplusdemo.plus.BillingPlus;

import java.util.HashMap;
import java.util.List;

import mm.sms.purchasesdk.PurchaseCode;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Paying through the SMS channel and channel 8; results reach the screen. */
public class PaymentTest extends AppTestBase {

	@Test
	public void smsOrderIsPlacedAndItsFailureShown() {
		MainActivity activity = launch();
		order(activity, "313", "600");

		// The typed paycode 313 is expected to reach the SMS SDK as 30000818990310.
		assertTrue(logs("SMSPurchase").contains("smsOrder 30000818990310"));
		assertEquals("支付结果: code=402", ShadowToast.getTextOfLatestToast());
		assertTrue(events("4").isEmpty());
	}

	@Test
	public void paidSmsOrderReachesTheCallerAndSendsEvent4() {
		MainActivity activity = launch();
		order(activity, "313", "600");
		HashMap<String, String> result = new HashMap<>();
		result.put("Paycode", "30000818990310");
		result.put("TradeID", "T1");
		// The map uses the keys Paycode and TradeID. The toast is expected to show the typed 313,
		// not the long code from the map.
		new IapSmsListener(activity).onBillingFinish(PurchaseCode.ORDER_OK, result);

		assertEquals("支付结果: code=0, paycode=313, tradeId=T1", ShadowToast.getTextOfLatestToast());
		assertEquals(1, events("4").size());
		assertEquals("313", events("4").get(0).get("paycode"));
	}

	@Test
	public void channel3PlacesNoOrder() {
		ConfigPaths.basePath = "/sdk3/";
		MainActivity activity = launch();
		order(activity, "313", "600");

		assertTrue(logs("SMSPurchase").isEmpty());
		// Channel 3 makes no SMS call and shows no toast, so nothing reached PayResultCallback.
		assertNull(ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void channel8PaysThroughQuickPay() {
		ConfigPaths.basePath = "/sdk8/";
		MainActivity activity = launch();
		order(activity, "313", "600");

		assertEquals(List.of("init", "quickPay 604 6.0"), logs("BillingConnect"));
		// BillingConnect hands back the 6.0 it was given, and the screen is expected to show it as
		// price=600.0. An unpaid answer sends no event 4.
		assertEquals("支付结果: code=1, price=600.0", ShadowToast.getTextOfLatestToast());
		assertTrue(events("4").isEmpty());

		// A "0" code through the same callback is expected to send event 4 for the pending order
		// 313.
		BillingPlus.getInstance().callback("0", "6.0", "T2");
		assertEquals(1, events("4").size());
		assertEquals("313", events("4").get(0).get("paycode"));
	}
}
