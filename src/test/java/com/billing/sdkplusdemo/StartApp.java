package com.billing.sdkplusdemo;

import com.billing.sdkplusdemo.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start, not a test: launches MainActivity with the statistics server's stand-in, types
 * -Dpaycode, -Dprice, -DeventId and -DeventParams into the screen, clicks Order and then Events,
 * and prints the app's log, what the screen showed and each event the server recorded.
 */
public class StartApp extends AppTestBase {

	@Test
	public void start() {
		ShadowLog.stream = System.out;
		MainActivity activity = launch();
		order(activity, System.getProperty("paycode", ""), System.getProperty("price", ""));
		System.out.println("screen showed: " + ShadowToast.getTextOfLatestToast());
		sendEvent(activity, System.getProperty("eventId", ""), System.getProperty("eventParams", ""));
		System.out.println("statistics server recorded " + server.events().size() + " events");
	}
}
