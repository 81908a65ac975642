/*
 * Checks what launching stores and reports: the pcId and mmCode kept in the active_type prefs, and
 * an event of type 1 on the first launch and type 2 on later ones. It also checks that
 * PlatCodeReader throws when given no stream.
 */
package com.billing.sdkplusdemo;

import static org.junit.Assert.assertEquals;

import com.billing.sdkplusdemo.main.MainActivity;
import com.billing.sdkplusdemo.parser.PlatCodeReader;
import com.billing.sdkplusdemo.prefs.SharedPrefs;

import java.util.Map;

import org.junit.Test;

/** Launching MainActivity. */
public class LaunchTest extends AppTestBase {

	@Test
	public void launchStoresChannelCodes() {
		MainActivity activity = launch();

		assertEquals("10010", SharedPrefs.get(activity, "pcId", "active_type"));
		assertEquals("3003971552", SharedPrefs.get(activity, "mmCode", "active_type"));
	}

	@Test
	public void firstLaunchSendsEvent1AndTheNextEvent2() {
		launch();
		assertEquals(1, events("1").size());
		Map<String, String> first = events("1").get(0);
		assertEquals("10010", first.get("pcId"));
		assertEquals("3003971552", first.get("mmCode"));

		launch();
		// There is still only one type 1 event, because the second launch is expected to report
		// type 2 instead.
		assertEquals(1, events("1").size());
		assertEquals(1, events("2").size());
	}

	// init stores "0000000000" for a missing mmiap.xml only because reading a null stream throws.
	@Test(expected = Exception.class)
	public void platCodeReaderThrowsOnMissingFile() throws Exception {
		PlatCodeReader.read(null);
	}
}
