/*
 * Checks the behaviour beacons the app sends: that opening home reports a visit path starting at
 * Welcome, and that a search value built by WebViewActivity arrives in its beacon uncut. Both read
 * the requests recorded in Backend.LOG after an index taken before the action.
 */
package com.melritix.ct_trip.behaviorcollect;

import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.widget.ads.WebViewActivity;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class BehaviorTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	/** The form of the last beacon the stats address got for the action since the given request, or null. */
	private static String beacon(String action, int since) {
		// Scans only the entries recorded since the given index and overwrites form on each match,
		// so the last matching /a.gif request wins.
		String form = null;
		for (String[] request : Backend.LOG.subList(since, Backend.LOG.size())) {
			// Entry [0] is the path and [1] the form; the comma after the action keeps "1" from
			// matching a title such as "10".
			if (request[0].equals("/a.gif") && request[1].startsWith("{title=" + action + ",")) {
				form = request[1];
			}
		}
		return form;
	}

	@Test
	public void homeReportsTheAppOpening() throws Exception {
		Constant.userVisitPath = "";
		int before = Backend.LOG.size();
		Device.launch(null, null);
		Device.waitFor(() -> beacon("1", before) != null);
		assertTrue(beacon("1", before), beacon("1", before).contains("path=Welcome,,"));
	}

	@Test
	public void searchValueArrivesWhole() throws Exception {
		WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class).create().get();
		String value = screen.fomatValue(1, "320100", "320500", "2024-05-01");
		int before = Backend.LOG.size();
		screen.doBehaviorAction("2", value);
		Device.waitFor(() -> beacon("2", before) != null);
		assertTrue(beacon("2", before), beacon("2", before).contains("value=" + value + "@ust@userShareTimes=" + Constant.userShareTimes + ","));
	}
}
