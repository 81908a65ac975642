/*
 * Sets up each Robolectric test: AsyncTasks run inline and a StatsServer listens on port 18765.
 * After each test the server stops and ConfigPaths.basePath is restored. The helpers type into the
 * screen's fields, click a button and idle the main looper so queued work finishes before
 * asserting. events and logs then filter what the server recorded and what Robolectric's log
 * captured.
 */
package com.billing.sdkplusdemo;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.billing.sdkplusdemo.config.ConfigPaths;
import com.billing.sdkplusdemo.main.MainActivity;
import com.zennovan.yingcal.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import statsserver.StatsServer;

/** Runs the app under Robolectric with the statistics server's stand-in on the configured port. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	protected StatsServer server;

	@Before
	public void startServer() throws IOException {
		// AsyncTasks run at once; their onPostExecute runs when the main looper idles.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
		// A fresh server per test means events() starts empty. If the port is still bound, the
		// constructor throws IOException.
		server = new StatsServer(18765);
	}

	@After
	public void stopServer() {
		server.stop();
		// basePath is a static field that outlives the test. Without this reset, a /sdk8/ config
		// set by one test would carry into the next.
		ConfigPaths.basePath = "/assets/";
	}

	protected MainActivity launch() {
		// setup() takes the activity through create, start, resume and visible before returning
		// it.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	protected void order(MainActivity activity, String paycode, String price) {
		((EditText) activity.findViewById(R.id.edit_number)).setText(paycode);
		((EditText) activity.findViewById(R.id.edit)).setText(price);
		click(activity, R.id.buttonOrder);
	}

	protected void sendEvent(MainActivity activity, String eventId, String eventParams) {
		((EditText) activity.findViewById(R.id.edit_id)).setText(eventId);
		((EditText) activity.findViewById(R.id.edit_event)).setText(eventParams);
		click(activity, R.id.buttonEvents);
	}

	private void click(MainActivity activity, int id) {
		activity.findViewById(id).performClick();
		// Idling runs everything queued on the main looper, including onPostExecute of tasks the
		// click started, so toasts and sent events exist before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The events of this type that the server recorded. */
	protected List<Map<String, String>> events(String type) {
		List<Map<String, String>> found = new ArrayList<>();
		for (Map<String, String> event : server.events()) {
			// Calling equals on type means an event without a type field, whose get returns null,
			// is skipped rather than failing.
			if (type.equals(event.get("type"))) {
				found.add(event);
			}
		}
		return found;
	}

	protected List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		// Returns only the message text of each line logged under the tag, in logging order.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
