/*
 * Checks the push path end to end against PushServer, reading the single connection's network id
 * through device(). The app's connection registers the device in CoreCommands.ENDPOINTS under the
 * logged-in user. A message sent to it becomes a system notification, and tapping or clearing that
 * notification is reported in CoreCommands.FEEDBACK. Repeated or incomplete messages are dropped,
 * and a lost connection comes back.
 */
package com.melritix.ct_trip.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.widget.TabHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNotificationManager;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.my.MemberInfoActivity;
import com.melritix.hybird.nj.R;

import standin.CoreCommands;
import standin.PushServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	/**
	 * Shadow of the system notification service, used to count and read the notifications the app
	 * posts.
	 */
	private ShadowNotificationManager notes;

	@Before
	public void up() throws Exception {
		Device.start();
		notes = shadowOf((NotificationManager) Device.app().getSystemService(Context.NOTIFICATION_SERVICE));
		// this app gets its own connection: an earlier test's may still be up
		for (long end = System.currentTimeMillis() + 5000; PushManager.connected.get()
				&& System.currentTimeMillis() < end; Thread.sleep(20)) {
			for (String device : PushServer.connected()) {
				PushServer.drop(device);
			}
		}
	}

	/** The network id of the app's push connection, once it is up. */
	private static String device() throws Exception {
		// Exactly one connection is required before get(0), so the id returned is this app's.
		Device.waitFor(() -> PushServer.connected().size() == 1);
		return PushServer.connected().get(0);
	}

	/** The registrations the backend keeps for the device. */
	private static boolean registered(String device, String userId) {
		for (JsonObject endpoint : CoreCommands.ENDPOINTS) {
			// An endpoint with no userId counts as "", so registered(device, "") matches a device
			// registered while nobody is logged in.
			if (device.equals(endpoint.get("endpointCodeBak").getAsString())
					&& userId.equals(endpoint.has("userId") ? endpoint.get("userId").getAsString() : "")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void messageBecomesNotificationWhoseTapOpensItsTab() throws Exception {
		HomeActivity home = Device.launch("13800138000", "abc123");
		String device = device();
		// Messages are only sent once the device is registered under the logged-in user.
		Device.waitFor(() -> registered(device, com.melritix.ct_trip.utils.Constant.userId));
		// The id is fresh on every run, so a duplicate check cannot match it against an id from
		// another test.
		String id = "p" + System.nanoTime();
		PushServer.send(device, id, "出票提醒", "您的车票已出票", "2");
		Device.waitFor(() -> notes.size() == 1);
		Notification note = notes.getAllNotifications().get(0);
		assertEquals("出票提醒", shadowOf(note).getContentTitle());
		Device.waitFor(() -> CoreCommands.FEEDBACK.contains("pushReceive:" + id));
		// Sending the content intent acts as a tap on the notification.
		note.contentIntent.send();
		Device.waitFor(() -> CoreCommands.FEEDBACK.contains("pushOpenAction:" + id));
		HomeActivity opened = Device.next(home);
		assertEquals(1, ((TabHost) opened.findViewById(R.id.tab_BinHaiBureau)).getCurrentTab());
	}

	@Test
	public void connectionDropsRepeatsAndKeepsAlive() throws Exception {
		Device.launch(null, null);
		String device = device();
		// a repeated id, an empty id and a message without title give no notification
		String id = "p" + System.nanoTime();
		PushServer.send(device, id, "通知", "第一条", "1");
		PushServer.send(device, id, "通知", "重复", "1");
		PushServer.send(device, "", "通知", "无编号", "1");
		PushServer.send(device, id + "b", "", "无标题", "1");
		PushServer.send(device, id + "c", "通知", "最后一条", "1");
		Device.waitFor(() -> notes.size() == 2);
		// After two notifications arrive, the test waits and runs the looper once more, so a late
		// third notification from the bad messages would still be counted.
		Thread.sleep(300);
		Device.runLooper();
		assertEquals(2, notes.size());
		Notification first = notes.getAllNotifications().stream()
				.filter(n -> "第一条".equals(shadowOf(n).getContentText())).findFirst().get();
		// clearing a notification is reported
		first.deleteIntent.send();
		Device.waitFor(() -> CoreCommands.FEEDBACK.contains("pushDelete:" + id));
		// heartbeats go out; a lost connection comes back after 10 s with the same network id
		Device.waitFor(() -> PushServer.HEARTBEATS.contains(device));
		PushServer.drop(device);
		Device.waitFor(() -> !PushManager.connected.get());
		Device.waitFor(() -> {
			// Moves the main looper's clock on by 10 s on each poll, so the reconnect timer fires
			// without ten real seconds passing. The wait ends when the server sees the same
			// network id again.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
			return PushServer.connected().contains(device);
		});
	}

	@Test
	public void logoutTakesTheDeviceFromTheUser() throws Exception {
		Device.launch("13800138000", "abc123");
		String userId = com.melritix.ct_trip.utils.Constant.userId;
		String device = device();
		Device.waitFor(() -> registered(device, userId));
		MemberInfoActivity info = Robolectric.buildActivity(MemberInfoActivity.class).setup().get();
		// Button2 on the member info screen logs out, which removes the device's registration
		// under the user.
		info.findViewById(R.id.button2).performClick();
		Device.waitFor(() -> !registered(device, userId));
		assertTrue(info.isFinishing());
		assertFalse(registered(device, userId));
	}
}
