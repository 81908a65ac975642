/*
 * Checks the statistics events the screen causes. An order sends type 3 with paycode, price, sdkId
 * and pcId. An order with an empty price sends nothing and shows nothing. The Events button sends
 * type 5 with its id and params. staticsPaymentResult sends type 4 with the last order's paycode
 * and price.
 */
package com.billing.sdkplusdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.billing.sdkplusdemo.main.MainActivity;
import com.billing.sdkplusdemo.plus.BillingPlus;

import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Events 3, 4 and 5 at the statistics server. */
public class StatisticsTest extends AppTestBase {

	@Test
	public void orderSendsEvent3() {
		MainActivity activity = launch();
		order(activity, "313", "600");

		assertEquals(1, events("3").size());
		Map<String, String> event = events("3").get(0);
		assertEquals("313", event.get("paycode"));
		// The typed price 600 is expected in the event as 6.0, the same text quickPay receives on
		// channel 8.
		assertEquals("6.0", event.get("price"));
		assertEquals("2", event.get("sdkId"));
		assertEquals("10010", event.get("pcId"));
	}

	@Test
	public void orderWithoutANumberDoesNothing() {
		MainActivity activity = launch();
		// The empty second field is the price. Launch's own type 1 or 2 event is not counted,
		// because only type 3 is filtered.
		order(activity, "313", "");

		assertTrue(events("3").isEmpty());
		assertTrue(logs("SMSPurchase").stream().noneMatch(msg -> msg.startsWith("smsOrder")));
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void eventsButtonSendsEvent5() {
		MainActivity activity = launch();
		sendEvent(activity, "level", "3");

		assertEquals(1, events("5").size());
		assertEquals("level", events("5").get(0).get("eventId"));
		assertEquals("3", events("5").get(0).get("eventParams"));
	}

	@Test
	public void paymentResultSendsEvent4WithTheOrder() {
		MainActivity activity = launch();
		order(activity, "313", "600");
		// Called directly after an unpaid SMS order, it is still expected to send event 4 with
		// that order's paycode and price.
		BillingPlus.getInstance().staticsPaymentResult(activity);

		assertEquals(1, events("4").size());
		assertEquals("313", events("4").get(0).get("paycode"));
		assertEquals("6.0", events("4").get(0).get("price"));
	}
}
