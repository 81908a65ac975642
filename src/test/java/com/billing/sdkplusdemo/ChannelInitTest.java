/*
 * Checks which billing channel starts on launch from the config under ConfigPaths.basePath. The
 * /assets/ config stores sdkId 2 and sets up the SMS SDK with app info and theme. The /sdk8/
 * config stores 8 and initializes BillingConnect without touching SMS. The last test calls init
 * with "1" directly and expects the fixed app info and an empty sdkId.
 */
package com.billing.sdkplusdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.billing.sdkplusdemo.config.ConfigPaths;
import com.billing.sdkplusdemo.main.MainActivity;
import com.billing.sdkplusdemo.plus.BillingPlus;
import com.billing.sdkplusdemo.prefs.SharedPrefs;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The channel init that launching starts through InitTask. */
public class ChannelInitTest extends AppTestBase {

	@Test
	public void shippedConfigInitsTheSmsChannel() {
		MainActivity activity = launch();

		assertEquals("2", SharedPrefs.get(activity, "sdkId", "active_type"));
		assertEquals(List.of("setAppInfo 300008189903 A1B2C3D4E5F60718 theme 2", "smsInit"), logs("SMSPurchase"));
	}

	@Test
	public void channel8InitsBillingConnect() {
		ConfigPaths.basePath = "/sdk8/";
		MainActivity activity = launch();

		assertEquals("8", SharedPrefs.get(activity, "sdkId", "active_type"));
		assertEquals(List.of("init"), logs("BillingConnect"));
		assertTrue(logs("SMSPurchase").isEmpty());
	}

	@Test
	public void skippingTheConfigUsesTheFixedAppInfo() {
		MainActivity activity = launch();
		// Clearing drops the log lines from launch, so only the direct init call's lines are
		// compared.
		ShadowLog.clear();
		BillingPlus.getInstance().init(activity, "1");

		assertEquals("", SharedPrefs.get(activity, "sdkId", "active_type"));
		assertEquals(List.of("setAppInfo YOUR_APP_ID YOUR_APP_KEY", "smsInit"), logs("SMSPurchase"));
	}
}
