/*
 * Tests CountdownService, which counts a time down and broadcasts each remaining value to the
 * intent's tag as a "time" extra. The first test starts the service through startService with an
 * action-only intent. The second drives one service instance directly to see how a repeated tag,
 * an empty tag and a zero time affect the ticks and when the service stops itself.
 */
package com.melritix.ct_trip.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.utils.Constant;

@RunWith(RobolectricTestRunner.class)
public class CountdownServiceTest {

	@Before
	public void up() throws Exception {
		Device.start();
		// no countdown left running by an earlier test
		CountdownService.runningCount = 0;
	}

	/** The "time" extras broadcast to the tag, as they arrive. */
	private static List<String> ticks(String tag) {
		final List<String> ticks = new ArrayList<String>();
		// Registered on the application context, the receiver gets the tag's broadcasts for the
		// rest of the test, and the list fills as they arrive.
		Device.app().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				ticks.add(intent.getStringExtra("time"));
			}
		}, new IntentFilter(tag));
		return ticks;
	}

	private static Intent countdown(String tag, int time) {
		// An action-only intent; DeviceContextShadow lets startService accept it.
		Intent intent = new Intent("common.CountdownService");
		intent.putExtra("time", time);
		intent.putExtra("tag", tag);
		return intent;
	}

	@Test
	public void payCountdownTicksEachSecondToItsTag() throws Exception {
		// the pay screen's tag, on its own here: a pay screen of an earlier test may still count
		String tag = Constant.LASTTIME_FROM_ORDER + ".test";
		List<String> ticks = ticks(tag);
		Device.app().startService(countdown(tag, 2));
		Device.waitFor(() -> ticks.contains("0"));
		// A time of 2 yields exactly three ticks: 2, 1 and 0.
		assertEquals(Arrays.asList("2", "1", "0"), ticks);
	}

	@Test
	public void repeatedTagRestartsAndTheServiceEndsWithTheLast() throws Exception {
		List<String> order = ticks("order"), fillin = ticks("fillin");
		ServiceController<CountdownService> service = Robolectric.buildService(CountdownService.class).create();
		service.withIntent(countdown("order", 30)).startCommand(0, 1);
		// This second "order" start, with time 1, replaces the 30-second count, so order reaches 0
		// only once and never shows 29.
		service.withIntent(countdown("order", 1)).startCommand(0, 2);
		service.withIntent(countdown("fillin", 2)).startCommand(0, 3);
		service.withIntent(countdown("", 5)).startCommand(0, 4);
		service.withIntent(countdown("fillin", 0)).startCommand(0, 5);
		// When order has reached 0, the service is still running; it has stopped itself by the
		// time fillin reaches 0, and the fillin start with 0 added no ticks.
		Device.waitFor(() -> order.contains("0"));
		assertFalse(shadowOf(service.get()).isStoppedBySelf());
		Device.waitFor(() -> fillin.contains("0"));
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
		assertEquals(Arrays.asList("2", "1", "0"), fillin);
		assertEquals(1, order.stream().filter("0"::equals).count());
		assertFalse(order.contains("29"));
	}
}
