/*
 * Robolectric tests of the announcement list and detail screens: paging by pulling up and down,
 * reading an announcement in the web view, remembering which ones were read, and how refused or
 * malformed replies end the loading. openList launches the app, clears
 * Constant.userAllNoticeState, builds the list and waits until its loading view is gone. row, read
 * and page are the probes the tests use on those screens. Tests that swap Backend's "notice"
 * command rely on down to put MyCommands.NOTICE back.
 */
package com.melritix.ct_trip.my;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.PreferencesUtil;
import com.melritix.hybird.nj.R;

import com.google.gson.JsonObject;

import standin.Backend;
import standin.MyCommands;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementsTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	@After
	public void down() {
		Backend.register("notice", MyCommands.NOTICE);
	}

	/** A refusal that still carries page numbers. */
	static Backend.Command refused(String note) {
		// The reply echoes the requested page as pageNo and reports 2 pages, so a refusal still
		// looks like one page of a longer list.
		return params -> {
			JsonObject reply = Backend.error(note);
			reply.addProperty("pageNo", Backend.param(params, "page"));
			reply.addProperty("pages", "2");
			return reply;
		};
	}

	/** The list (no screen of the app opens it: started on its own). */
	static AnnouncementListActivity openList() throws Exception {
		Device.launch(null, null);
		// Cleared so that no announcement starts out read, which is why the first rows show no
		// read mark.
		Constant.userAllNoticeState = "";
		AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
		// The loading view hides once the reply for the first page has been handled.
		Device.waitFor(() -> list.loadingLayout.getVisibility() == View.GONE);
		return list;
	}

	/** Title, and whether the row is drawn as read (plain title, no dot). */
	static String row(AnnouncementListActivity list, int position) {
		View row = list.listView.getAdapter().getView(position, null, list.listView);
		TextView title = row.findViewById(R.id.tv_TitleBarRightText);
		// A row counts as read only when its title is not fake-bold and its dot view is not
		// visible; either mark on its own makes the row unread.
		boolean read = !title.getPaint().isFakeBoldText() && row.findViewById(R.id.checkcodeWv).getVisibility() != View.VISIBLE;
		// Read rows get " 已读" appended, so one string comparison checks both the title and the
		// read state.
		return title.getText() + (read ? " 已读" : "");
	}

	/** The text of the page the detail screen's web view loads, as the server answers its address. */
	public static String page(Activity detail) throws Exception {
		// The web view's shadow only records the address it was asked to load, so this helper
		// fetches that address itself.
		String url = shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadedUrl();
		try (InputStream in = new URL(url).openStream()) {
			// Removes the head element and every tag, then trims and collapses whitespace. For
			// example, "<head>x</head><h1>A</h1> <p>B</p>" gives "A B". The head is removed only
			// when it sits on one line, since . does not match line breaks.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("<head>.*</head>|<[^>]*>", " ").trim().replaceAll("\\s+", " ");
		}
	}

	static void read(AnnouncementListActivity list, int position) {
		// The position is passed as the row id as well.
		list.listView.performItemClick(null, position, position);
	}

	@Test
	public void listsAnnouncementsByPage() throws Exception {
		AnnouncementListActivity list = openList();
		// The first page holds 4 announcements; pulling up adds a fifth from the next page, and a
		// further pull at the end only shows a toast.
		assertEquals(4, list.announcements.size());
		assertEquals("端午节假期售票安排", row(list, 0));
		list.onFooterRefresh(list.pullToRefreshView); // pulled up: the next page
		Device.waitFor(() -> list.announcements.size() == 5);
		assertEquals("星程客户端上线", row(list, 4));
		list.onFooterRefresh(list.pullToRefreshView);
		// The toast is checked at once, with no wait, right after the pull.
		assertEquals("已到底部", ShadowToast.getTextOfLatestToast());
		list.onHeaderRefresh(list.pullToRefreshView); // pulled down: the first page again
		// Pulling down loads the first page again and replaces the list, so its size goes back to
		// 4.
		Device.waitFor(() -> list.announcements.size() == 4);
	}

	@Test
	public void readsAnnouncement() throws Exception {
		AnnouncementListActivity list = openList();
		read(list, 1);
		// Device.next returns the activity that the list started.
		AnnouncementDetailActivity detail = Device.next(list);
		assertEquals("公告详情", ((TextView) detail.findViewById(R.id.tv_TitleBarText)).getText().toString());
		assertEquals("新增南京至常州班次", detail.detailTitleView.getText().toString());
		// The detail address carries the announcement's newsId, and row 1 is N104.
		assertEquals("http://app.travel.example/mobile/noticeInfo.htm?newsId=N104",
				shadowOf((WebView) detail.findViewById(R.id.webView1)).getLastLoadedUrl());
		assertEquals("新增南京至常州班次 2015-05-28 10:30:00 每日新增4班，票价45.5元。", page(detail));
		// a failed load shows the error view; its retry loads the page again
		shadowOf(detail.webView).getWebViewClient().onReceivedError(detail.webView, -2, "net", "");
		// An error reported to the web view client shows the error layout, and tapping its image
		// hides it again while the page loads.
		assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_error_display).getVisibility());
		detail.findViewById(R.id.error_img).performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.layout_error_display).getVisibility());
		// The list is still alive under the detail screen, so reading row 0 opens a second detail
		// screen.
		read(list, 0);
		assertEquals("端午节假期售票安排 2015-06-10 09:00:00 端午假期车票提前15天发售。", page(Device.next(list)));
	}

	@Test
	public void remembersReadAnnouncements() throws Exception {
		AnnouncementListActivity list = openList();
		assertEquals("端午节假期售票安排", row(list, 0));
		read(list, 0);
		assertEquals("端午节假期售票安排 已读", row(list, 0));
		assertEquals("新增南京至常州班次", row(list, 1));
		read(list, 2);
		read(list, 0);
		// Worked case: reading rows 0, 2 and then 0 again stores "N105,N103", each id once in the
		// order first read, so the repeat read of N105 adds nothing.
		assertEquals("N105,N103", PreferencesUtil.getSharedStringData(list, "userAllNoticeState"));
		assertEquals("端午节假期售票安排 已读", row(list, 0));
		// Row 1 was never opened, so it stays plain.
		assertEquals("新增南京至常州班次", row(list, 1));
		assertEquals("优惠券使用说明更新 已读", row(list, 2));
	}

	@Test
	public void failedRepliesEndTheLoadingAndThePulls() throws Exception {
		// The list is built by hand rather than through openList, so the refusal is in place
		// before the first request is made.
		Device.launch(null, null);
		Backend.register("notice", refused("系统维护中"));
		AnnouncementListActivity list = Robolectric.buildActivity(AnnouncementListActivity.class).setup().get();
		Device.waitFor(() -> list.loadingLayout.getVisibility() == View.GONE);
		// The refusal's note is shown as a toast, and the loading view still hides.
		assertEquals("系统维护中", ShadowToast.getTextOfLatestToast());
		// pulled down once the server answers: the list is built
		Backend.register("notice", MyCommands.NOTICE);
		// With the normal command back, a pull down builds the list that the refusal left empty.
		list.onHeaderRefresh(list.pullToRefreshView);
		Device.waitFor(() -> list.listView.getAdapter() != null);
		assertEquals(4, list.listView.getAdapter().getCount());
		// a refused next page ends the pull
		View footer = list.pullToRefreshView.getChildAt(list.pullToRefreshView.getChildCount() - 1);
		// Made visible by hand, as in a real pull, so that its hiding shows the refused page ended
		// the pull.
		footer.setVisibility(View.VISIBLE);
		Backend.register("notice", refused("系统繁忙"));
		list.onFooterRefresh(list.pullToRefreshView);
		Device.waitFor(() -> footer.getVisibility() == View.GONE);
		// a reply without its page numbers shows the error view
		Backend.register("notice", params -> new JsonObject());
		list.onHeaderRefresh(list.pullToRefreshView);
		// An empty object has neither pageNo nor pages, and the screen answers that with its error
		// layout.
		Device.waitFor(() -> list.findViewById(R.id.layout_error_display).getVisibility() == View.VISIBLE);
	}
}
