package com.melritix.ct_trip.tk.lineresult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.history.HistoryDatabase;
import com.melritix.ct_trip.tk.activity.EndCitySelectActivity;
import com.melritix.ct_trip.tk.activity.LinesSearchResultActivity;
import com.melritix.ct_trip.tk.activity.OrderFillinActivity;
import com.melritix.ct_trip.tk.activity.StartCitySelectActivity;
import com.melritix.ct_trip.tk.activity.SubscribeActivity;
import com.melritix.ct_trip.tk.activity.TripsDetailActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.PreSaleBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.hybird.nj.R;

import com.google.gson.JsonObject;

import standin.HomeCommands;
import standin.UserCommands;

@RunWith(RobolectricTestRunner.class)
public class LineResultsTest {

	/**
	 * Computed once, when the class loads, as yyyy-MM-dd. Tests strip the dashes to build plan ids
	 * of the form "schId-yyyyMMdd", matching HomeCommands.plan.
	 */
	static final String TOMORROW = LocalDate.now().plusDays(1).toString();

	@Before
	public void up() throws Exception {
		Device.start();
		// Starts each test logged out, so the backend's login-gated history commands answer with
		// an error until a test sets a user.
		Constant.userId = "";
	}

	@After
	public void down() {
		// searchesKeptAsHistoryForThePickers logs a user in, so the id is cleared again so that it
		// cannot leak into later tests.
		Constant.userId = "";
	}

	/**
	 * Every city built here has endTypeId "2" and an empty stationMapId. End cities are given an
	 * empty pinyin.
	 */
	static CityBean city(String id, String name, String pinyin) {
		CityBean city = new CityBean();
		city.setCityId(id);
		city.setCityName(name);
		city.setCityPinyin(pinyin);
		city.setEndTypeId("2");
		city.setStationMapId("");
		return city;
	}

	/** The results screen as the search form opens it (南京 with its ten days on sale). */
	static LinesSearchResultActivity results(String endId, String endName, String date) throws Exception {
		// The presale window runs from today to today plus nine, which is ten days. A date of
		// today plus ten therefore falls outside it, as the notOnSale case uses.
		PreSaleBean presale = new PreSaleBean();
		presale.setDetail(new PreSaleBean.Detail());
		presale.getDetail().setStDate(LocalDate.now().toString());
		presale.getDetail().setMaxSellDay(LocalDate.now().plusDays(9).toString());
		Intent intent = new Intent(Device.app(), LinesSearchResultActivity.class)
				.putExtra("startcity", city("390073", "南京", "nanjingshi"))
				.putExtra("endcity", city(endId, endName, ""))
				.putExtra("presale", presale).putExtra("drvdate", date);
		LinesSearchResultActivity activity = Robolectric.buildActivity(LinesSearchResultActivity.class, intent).setup().get();
		// Both checks are needed: firstRequest clears once the first query has been made, and the
		// loading layout hides once its reply is shown.
		Device.waitFor(() -> !fragment(activity).firstRequest && fragment(activity).loadingLayout.getVisibility() == View.GONE);
		return activity;
	}

	static LineSearchResultFragment fragment(LinesSearchResultActivity activity) {
		// The results list lives in the fragment added under the tag "content".
		return (LineSearchResultFragment) activity.fragmentManager.findFragmentByTag("content");
	}

	static ListView list(LinesSearchResultActivity activity) {
		return (ListView) activity.findViewById(R.id.listView1);
	}

	/** The text of a view in a row of the list as the list shows it. */
	static String row(LinesSearchResultActivity activity, int position, int id) {
		ListView list = list(activity);
		// Passing a null convertView makes the adapter build a fresh row from its current data.
		// Rows scrolled off screen can therefore be read, and no recycled view is returned.
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
	}

	/** Waits for the reply to what was just asked and for the list to show it. */
	static void settle(LinesSearchResultActivity activity) throws Exception {
		Device.waitFor(() -> !fragment(activity).isLoading && fragment(activity).loadingLayout.getVisibility() == View.GONE);
	}

	static void click(LinesSearchResultActivity activity, int id) throws Exception {
		// The log size is taken before the click so that the wait needs a new backend request.
		// Otherwise the loading layout, already GONE, would end the wait before the click's query
		// ran.
		int requests = standin.Backend.LOG.size();
		activity.findViewById(id).performClick();
		Device.waitFor(() -> standin.Backend.LOG.size() > requests && fragment(activity).loadingLayout.getVisibility() == View.GONE);
	}

	/** Pulls the list up from its end, as a finger does. */
	static void pullUp(LinesSearchResultActivity activity) throws Exception {
		ListView list = list(activity);
		// Selects the last row and runs the looper so the gesture starts with the list at its end,
		// as a real pull-up does.
		list.setSelection(list.getCount() - 1);
		Device.runLooper();
		PullToRefreshView view = (PullToRefreshView) activity.findViewById(R.id.pullToRefreshView1);
		long t = System.currentTimeMillis();
		// The finger goes down at y 500, moves up 100 pixels four times (to 400, 300, 200 and 100)
		// 10 ms apart, and lifts at y 100 after 50 ms, a 400 pixel upward drag.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 500, 0));
		for (int i = 1; i <= 4; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 100, 500 - 100 * i, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
		// Idles the main looper so work posted by the touch handling runs before the caller's
		// checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void resultsPageSortAndMoveByDay() throws Exception {
		LinesSearchResultActivity activity = results("400001", "上海", TOMORROW);
		ListView lines = list(activity);
		// The first reply is one page of ten runs, the backend's PAGE_SIZE.
		assertEquals(10, lines.getAdapter().getCount());
		assertEquals("06:30", row(activity, 0, R.id.TextView02));
		assertEquals("南京汽车客运站", row(activity, 0, R.id.tv_TitleBarRightText));
		assertEquals("上海长途汽车客运总站", row(activity, 0, R.id.endcity_textview));
		assertEquals("￥88", row(activity, 0, R.id.drvDateTv));
		// The search is stored in the local history database under the route name "南京-上海".
		assertEquals("南京-上海", new HistoryDatabase(activity).getRecords().get(0).getRouteName());
		// Promotion icons arrive in a separate reply after the list, so the test waits for the
		// promotion layout before checking the second icon.
		Device.waitFor(() -> lines.getAdapter().getView(0, null, lines).findViewById(R.id.layout_promotion).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, lines.getAdapter().getView(0, null, lines).findViewById(R.id.iv_promotion2).getVisibility());

		pullUp(activity);
		// The second page adds two runs, making twelve. A further pull has no page left and shows
		// the last-page toast.
		Device.waitFor(() -> lines.getAdapter().getCount() == 12);
		pullUp(activity);
		assertEquals("已到尾页", ShadowToast.getTextOfLatestToast());

		// Each sort click sends a new query. Two clicks on the same header give two different
		// first rows, so the direction flips on every click.
		click(activity, R.id.layout_price);
		assertEquals("17:00", row(activity, 0, R.id.TextView02));
		click(activity, R.id.layout_price);
		assertEquals("20:00", row(activity, 0, R.id.TextView02));
		click(activity, R.id.layout_time);
		assertEquals("06:30", row(activity, 0, R.id.TextView02));
		click(activity, R.id.layout_time);
		assertEquals("20:00", row(activity, 0, R.id.TextView02));

		// Moving back from tomorrow lands on today, the first day on sale, so the previous-day
		// button is disabled. Moving forward again re-enables it.
		click(activity, R.id.layout_frontday);
		// Looked up on the activity, TextView02 is the header's date; within a row the same id
		// holds the departure time.
		assertEquals(LocalDate.now().toString(), ((TextView) activity.findViewById(R.id.TextView02)).getText().toString());
		assertEquals("06:30", row(activity, 0, R.id.TextView02));
		assertFalse(activity.findViewById(R.id.layout_frontday).isEnabled());
		click(activity, R.id.layout_nextday);
		assertEquals(TOMORROW, ((TextView) activity.findViewById(R.id.TextView02)).getText().toString());
		assertTrue(activity.findViewById(R.id.layout_frontday).isEnabled());
	}

	/** Ticks the row of the filter page's list that shows the text. */
	static void tick(LinesSearchResultActivity activity, String text) {
		// The filter page's list shares the id listView1 with the results list, so the search is
		// scoped to layout_content.
		ListView list = (ListView) activity.findViewById(R.id.layout_content).findViewById(R.id.listView1);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			// Clicks every row whose text matches, not only the first one.
			if (text.equals(((TextView) row.findViewById(R.id.tv_TitleBarRightText)).getText().toString())) {
				row.performClick();
			}
		}
	}

	@Test
	public void filterNarrowsByTimeStationAndStop() throws Exception {
		LinesSearchResultActivity activity = results("400001", "上海", TOMORROW);
		activity.findViewById(R.id.layout_filter).performClick();
		Device.runLooper();
		// Time range 2 covers 06:00 to 11:59. The backend computes it as hour / 6 + 1, so 07:20
		// gives 7 / 6 + 1 = 2.
		activity.findViewById(R.id.layout_time2).performClick();
		activity.findViewById(R.id.layout_startstation).performClick();
		Device.runLooper();
		tick(activity, "南京长途汽车东站");
		activity.findViewById(R.id.layout_endstation).performClick();
		Device.runLooper();
		tick(activity, "上海南站");
		click(activity, R.id.layout_confirm);
		// Only one run matches all three filters together: range 2, the station ticked and the
		// stop ticked.
		assertEquals(1, list(activity).getAdapter().getCount());
		assertEquals("07:20", row(activity, 0, R.id.TextView02));

		activity.findViewById(R.id.layout_filter).performClick();
		Device.runLooper();
		// Clearing drops the earlier station, stop and time picks before range 1 (00:00 to 05:59)
		// is chosen alone.
		activity.findViewById(R.id.layout_clear).performClick();
		activity.findViewById(R.id.layout_time1).performClick();
		click(activity, R.id.layout_confirm);
		// No run leaves in range 1, so the no-line view shows while the sort bar stays visible.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_noline).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_sort).getVisibility());
	}

	@Test
	public void noLimitRowsDropTheTickedStationAndStop() throws Exception {
		LinesSearchResultActivity activity = results("400001", "上海", TOMORROW);
		activity.findViewById(R.id.layout_filter).performClick();
		Device.runLooper();
		activity.findViewById(R.id.layout_startstation).performClick();
		Device.runLooper();
		tick(activity, "南京长途汽车东站");
		// The no-limit row undoes the station ticked just before it. The same happens for the stop
		// below, so the first page of ten comes back unfiltered.
		activity.findViewById(R.id.layout_content).findViewById(R.id.layout_nolimit).performClick();
		activity.findViewById(R.id.layout_endstation).performClick();
		Device.runLooper();
		tick(activity, "上海南站");
		activity.findViewById(R.id.layout_content).findViewById(R.id.layout_nolimit).performClick();
		click(activity, R.id.layout_confirm);
		assertEquals(10, list(activity).getAdapter().getCount());
	}

	/** Clicks a view of a row as the list shows it. */
	static void clickRow(LinesSearchResultActivity activity, int position, int id) {
		ListView list = list(activity);
		View row = list.getAdapter().getView(position, null, list);
		(id == 0 ? row : row.findViewById(id)).performClick();
	}

	/** Waits for the order form the screen asks for and gives the line it carries. */
	static LineItemBean orderForm(LinesSearchResultActivity activity) throws Exception {
		// Peeking waits without consuming the intent. getNextStartedActivity then consumes it, so
		// a later call sees only the next activity started.
		Device.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(OrderFillinActivity.class.getName(), intent.getComponent().getClassName());
		return (LineItemBean) intent.getSerializableExtra("lineitem");
	}

	static String dialog(LinesSearchResultActivity activity) throws Exception {
		// chooseDialog is shown only after the backend's reply, so the wait covers both its
		// creation and its display.
		Device.waitFor(() -> activity.chooseDialog != null && activity.chooseDialog.isShowing());
		return ((TextView) activity.chooseDialog.findViewById(R.id.dialog_common_title)).getText().toString();
	}

	@Test
	public void bookingChecksTheLineFirst() throws Exception {
		LinesSearchResultActivity activity = results("400001", "上海", TOMORROW);
		String day = TOMORROW.replace("-", "");
		clickRow(activity, 0, R.id.button1);
		LineItemBean line = orderForm(activity);
		// The first run, K101, goes straight to the order form at its listed fare.
		assertEquals("K101-" + day, line.getScheduleId());
		assertEquals("88.00", line.getFullPrice());

		// PRICE_TOLD entries are "session planId", so endsWith drops K109's entry for any session.
		// filterOneSch then answers result 3 with the new fare instead of booking.
		HomeCommands.PRICE_TOLD.removeIf(told -> told.endsWith("K109-" + day));
		clickRow(activity, 4, R.id.button1);
		assertEquals("该班次票价发生变化，新票价为￥99.00", dialog(activity));
		// Accepting the new fare repeats the check. That check finds the fare already told and
		// returns the run with fullPrice 99.00.
		activity.chooseDialog.findViewById(R.id.dialog_common_choose_first).performClick();
		line = orderForm(activity);
		assertEquals("K109-" + day, line.getScheduleId());
		assertEquals("99.00", line.getFullPrice());

		// Counter sales are subtracted from the run's seats, clamped at zero. With 45 sold the
		// check finds no seat left and answers 000046.
		HomeCommands.SOLD.put("K117-" + day, 45);
		try {
			clickRow(activity, 8, 0);
			assertEquals("该班次余票不足，请选择其他班次", dialog(activity));
			activity.chooseDialog.findViewById(R.id.dialog_common_choose_single).performClick();
			ListView lines = list(activity);
			// After the sold-out dialog, only row 8's book button is disabled; row 7 keeps its
			// own.
			assertFalse(lines.getAdapter().getView(8, null, lines).findViewById(R.id.button1).isEnabled());
			assertTrue(lines.getAdapter().getView(7, null, lines).findViewById(R.id.button1).isEnabled());
		} finally {
			// Removed in finally so a failed assertion cannot leave the run sold out for other
			// tests.
			HomeCommands.SOLD.remove("K117-" + day);
		}
	}

	@Test
	public void pricesAskedWhenChosen() throws Exception {
		LinesSearchResultActivity activity = results("410849", "南通", TOMORROW);
		// On this route the price is asked when a run is chosen, so no price shows until the row's
		// price area is clicked.
		assertEquals(View.GONE, list(activity).getAdapter().getView(0, null, list(activity)).findViewById(R.id.drvDateTv).getVisibility());
		clickRow(activity, 0, R.id.layout_guangzhou);
		Device.waitFor(() -> "￥86".equals(row(activity, 0, R.id.drvDateTv)));
		clickRow(activity, 1, R.id.layout_guangzhou);
		// The second run is stopped, so the backend answers 000082 and the row shows "班次停班" in
		// place of a price.
		Device.waitFor(() -> "班次停班".equals(row(activity, 1, R.id.drvDateTv)));
		clickRow(activity, 0, 0);
		assertEquals("T601-" + TOMORROW.replace("-", ""), orderForm(activity).getScheduleId());
	}

	@Test
	public void resultsShowEachStateOfTheLine() throws Exception {
		LinesSearchResultActivity timetable = results("403700", "扬州", TOMORROW);
		assertEquals(3, list(timetable).getAdapter().getCount());
		assertEquals("￥38", row(timetable, 0, R.id.drvDateTv));
		// A timetable-only end shows prices but no book button. The subscribe bar shows, and a row
		// opens the trip detail instead of the order form.
		assertEquals(View.GONE, list(timetable).getAdapter().getView(0, null, list(timetable)).findViewById(R.id.button1).getVisibility());
		assertEquals(View.VISIBLE, timetable.findViewById(R.id.layout_dingyuebar).getVisibility());
		clickRow(timetable, 0, 0);
		assertEquals(TripsDetailActivity.class.getName(), shadowOf(timetable).getNextStartedActivity().getComponent().getClassName());
		click(timetable, R.id.layout_nextday);
		assertEquals(LocalDate.now().plusDays(2).toString(), ((TextView) timetable.findViewById(R.id.TextView02)).getText().toString());
		// Moving to the next day re-queries and finds the same three runs, because every schedule
		// runs on each day of the window.
		assertEquals(3, list(timetable).getAdapter().getCount());

		LinesSearchResultActivity notOnline = results("32625", "芜湖", TOMORROW);
		assertEquals(2, list(notOnline).getAdapter().getCount());
		assertEquals(View.GONE, list(notOnline).getAdapter().getView(0, null, list(notOnline)).findViewById(R.id.button1).getVisibility());
		assertEquals("此班次暂未开通网上售票服务，可订阅短信通知，开通后通知您！", ((TextView) notOnline.findViewById(R.id.tv_subscribe)).getText().toString());

		LinesSearchResultActivity paused = results("412009", "淮安", TOMORROW);
		assertEquals(2, list(paused).getAdapter().getCount());
		// When sale is paused, rows are listed but their book buttons are disabled, and the bar
		// shows the break reason.
		assertFalse(list(paused).getAdapter().getView(0, null, list(paused)).findViewById(R.id.button1).isEnabled());
		assertEquals("淮安汽车总站售票系统升级，暂停网上售票，恢复后短信通知您。", ((TextView) paused.findViewById(R.id.tv_subscribe)).getText().toString());

		// Today plus ten is one day past the window set in results(), so no schedules show.
		LinesSearchResultActivity notOnSale = results("400001", "上海", LocalDate.now().plusDays(10).toString());
		assertEquals(View.VISIBLE, notOnSale.findViewById(R.id.layout_noline).getVisibility());
		assertEquals(View.GONE, notOnSale.findViewById(R.id.layout_sch).getVisibility());
	}

	@Test
	public void subscribeBySmsCode() throws Exception {
		LinesSearchResultActivity paused = results("412009", "淮安", TOMORROW);
		paused.findViewById(R.id.button1).performClick();
		// The subscribe form is the activity started by the paused screen's button.
		SubscribeActivity subscribe = Device.next(paused);
		((EditText) subscribe.findViewById(R.id.editText1)).setText("13900001111");
		subscribe.findViewById(R.id.button1).performClick();
		Device.waitFor(() -> subscribe.findViewById(R.id.editText2).isEnabled());
		// After the code is sent, the send button counts down from 60 and the code field is
		// enabled.
		assertEquals("重新发送(60)", ((TextView) subscribe.findViewById(R.id.button1)).getText().toString());
		((EditText) subscribe.findViewById(R.id.editText2)).setText("wrong");
		subscribe.findViewById(R.id.button2).performClick();
		Device.waitFor(() -> "校验码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
		((EditText) subscribe.findViewById(R.id.editText2)).setText(HomeCommands.NOTICE_CODES.get("13900001111"));
		subscribe.findViewById(R.id.button2).performClick();
		Device.waitFor(() -> subscribe.isFinishing());
		JsonObject made = HomeCommands.SUBSCRIPTIONS.get(HomeCommands.SUBSCRIPTIONS.size() - 1);
		// noticeClass 2 asks to be told when the break ends. The subscription carries the start
		// city's id and the route's breakId.
		assertEquals("{\"mobile\":\"13900001111\",\"noticeClass\":\"2\",\"cityId\":\"390073\",\"breakId\":\"B401\"}", made.toString());
	}

	@Test
	public void scheduleDetailShowsItsStation() throws Exception {
		LinesSearchResultActivity activity = results("400001", "上海", TOMORROW);
		clickRow(activity, 2, 0);
		TripsDetailActivity detail = Device.next(activity);
		Device.waitFor(() -> detail.loadingLayout.getVisibility() == View.GONE);
		assertEquals("08:00发车", ((TextView) detail.findViewById(R.id.tv_drvtime)).getText().toString());
		assertEquals("南京汽车客运站", ((TextView) detail.findViewById(R.id.tv_startStationName)).getText().toString());
		assertEquals("南京市玄武区建宁路1号", ((TextView) detail.findViewById(R.id.drvDate_textview)).getText().toString());
		assertEquals("￥88.00", ((TextView) detail.findViewById(R.id.price_tv)).getText().toString());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_startStation_msg).getVisibility());
		detail.findViewById(R.id.lin_address).performClick();
		// The station data stores coordinates as "lng,lat", while the geo URI is "lat,lng", so the
		// order is swapped on the way.
		assertEquals("geo:32.0897,118.7969", shadowOf(detail).getNextStartedActivity().getData().toString());
		detail.findViewById(R.id.lin_telphone).performClick();
		assertEquals("tel:025-85531288", shadowOf(detail).getNextStartedActivity().getData().toString());
	}

	/** The cities a picker shows in its history grid. */
	static String history(Class<? extends android.app.Activity> picker) throws Exception {
		Intent intent = new Intent(Device.app(), picker).putExtra("startcity", city("390073", "南京", "nanjingshi"));
		android.app.Activity activity = Robolectric.buildActivity(picker, intent).setup().get();
		// The grid exists only once the picker's history is loaded, so the test waits for it
		// first.
		Device.waitFor(() -> activity.findViewById(R.id.GridView_history) != null);
		android.widget.GridView grid = (android.widget.GridView) activity.findViewById(R.id.GridView_history);
		String cities = "";
		// A missing adapter ends the loop at once, giving an empty string.
		for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
			cities += ((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.tv_TitleBarRightText)).getText() + " ";
		}
		return cities.trim();
	}

	@Test
	public void searchesKeptAsHistoryForThePickers() throws Exception {
		results("400001", "上海", TOMORROW);
		results("403700", "扬州", TOMORROW);
		// Two searches from 南京 show one start city, because repeats are merged. Ends are listed
		// newest first.
		assertEquals("南京", history(StartCitySelectActivity.class));
		assertEquals("扬州 上海", history(EndCitySelectActivity.class));
		EndCitySelectActivity ends = Robolectric.buildActivity(EndCitySelectActivity.class,
				new Intent(Device.app(), EndCitySelectActivity.class).putExtra("startcity", city("390073", "南京", "nanjingshi"))).setup().get();
		Device.waitFor(() -> ends.findViewById(R.id.GridView_hot) != null);
		((android.widget.GridView) ends.findViewById(R.id.GridView_hot)).performItemClick(null, 8, 8);
		assertEquals(198, shadowOf(ends).getResultCode());
		assertEquals("403700", ((CityBean) shadowOf(ends).getResultIntent().getSerializableExtra("city")).getCityId());

		Constant.userId = UserCommands.find("13800138000").get("userId").getAsString();
		// The user's server history is cleared so that only the search made below is counted.
		HomeCommands.HISTORY.remove(Constant.userId);
		results("400002", "苏州", TOMORROW);
		// recordQueryHistory is called after the results load, so the test waits until the backend
		// holds the user's list.
		Device.waitFor(() -> HomeCommands.HISTORY.containsKey(Constant.userId));
		// Logged in, the end picker shows only 苏州 and none of the earlier local searches, so it
		// lists the server's history.
		assertEquals("苏州", history(EndCitySelectActivity.class));
		assertEquals("南京", history(StartCitySelectActivity.class));
	}
}
