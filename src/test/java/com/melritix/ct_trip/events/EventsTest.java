/*
 * Tests the events list. Rows come from EventsCommands.EVENTS, and a row opens its page in
 * WebViewActivity. An empty list and an error reply each show the error layout with their own
 * text, and tapping it retries. EVENTS and the indexStroll reply are shared static state, so up()
 * copies EVENTS and down() restores both.
 */
package com.melritix.ct_trip.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonArray;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import standin.Backend;
import standin.EventsCommands;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

	private JsonArray saved;

	@Before
	public void up() throws Exception {
		Device.start();
		// A deep copy, so removals from EVENTS during the test leave the saved entries intact.
		saved = EventsCommands.EVENTS.deepCopy();
	}

	@After
	public void down() {
		Backend.register("indexStroll", EventsCommands.INDEX_STROLL);
		// Removes entries one by one so the same EVENTS object is kept, then refills it from the
		// copy.
		while (EventsCommands.EVENTS.size() > 0) {
			EventsCommands.EVENTS.remove(0);
		}
		EventsCommands.EVENTS.addAll(saved);
	}

	private static String text(EventsActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void eventsAreListedAndARowOpensItsPage() throws Exception {
		EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
		ListView list = (ListView) events.findViewById(R.id.listView1);
		// The list loads asynchronously; the adapter appears once the reply is in.
		Device.waitFor(() -> list.getAdapter() != null);
		assertEquals(EventsCommands.EVENTS.size(), list.getAdapter().getCount());
		assertEquals(View.GONE, events.findViewById(R.id.lin_loading).getVisibility());
		// Builds row 1's view straight from the adapter, both to read its title and to pass it to
		// the click.
		View row = list.getAdapter().getView(1, null, list);
		assertEquals("分享活动到微信，再得一次机会", ((TextView) row.findViewById(R.id.tv_TitleBarRightText)).getText().toString());
		list.performItemClick(row, 1, 1);
		WebViewActivity page = Device.next(events);
		assertEquals("http://app.example/web/share_gift.html",
				shadowOf((android.webkit.WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
		assertEquals("分享有礼", ((TextView) page.findViewById(R.id.tv_TitleBarText)).getText().toString());
		assertEquals(View.VISIBLE, page.findViewById(R.id.iv_TitleBarRightBtn).getVisibility());
	}

	@Test
	public void emptyAndFailedListsSayWhyAndRetry() throws Exception {
		// Removes as many entries as the copy holds, leaving EVENTS empty.
		saved.forEach(e -> EventsCommands.EVENTS.remove(0));
		EventsActivity events = Robolectric.buildActivity(EventsActivity.class).setup().get();
		View error = events.findViewById(R.id.layout_error_display);
		Device.waitFor(() -> error.getVisibility() == View.VISIBLE);
		assertEquals("暂无活动，敬请期待...", text(events, R.id.error_text));
		assertEquals(View.GONE, events.findViewById(R.id.lin_loading).getVisibility());
		// an error reply, then a retry once the events are back
		Backend.register("indexStroll", params -> Backend.error("系统维护中"));
		events = Robolectric.buildActivity(EventsActivity.class).setup().get();
		View failed = events.findViewById(R.id.layout_error_display);
		Device.waitFor(() -> failed.getVisibility() == View.VISIBLE);
		assertEquals("前方遇到障碍，正在清理！ 再试试看", text(events, R.id.error_text));
		// Calling down() here restores the events and the normal reply before the retry tap.
		down();
		events.findViewById(R.id.error_img).performClick();
		// The tap hides the error layout at once, before the list has reloaded.
		assertEquals(View.GONE, failed.getVisibility());
		ListView list = (ListView) events.findViewById(R.id.listView1);
		Device.waitFor(() -> list.getAdapter() != null);
		assertEquals(saved.size(), list.getAdapter().getCount());
	}
}
