/*
 * Tests the home tab's ticket search form: the located city, the default date and the notice;
 * choosing end city, start city and date on their screens; the results; and how presale windows
 * and holidays set which calendar days can be picked and their labels. open clicks a view and
 * returns the started screen, back hands a finished screen's result to its caller, and form waits
 * for the form's data. StationsTest reuses these helpers. Start and local city are cleared first
 * so no choice carries over.
 */
package com.melritix.ct_trip.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melritix.ct_trip.Device;
import com.google.gson.JsonObject;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.my.AnnouncementDetailActivity;
import com.melritix.ct_trip.my.AnnouncementsTest;
import com.melritix.ct_trip.tk.OrderFillinTest;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import standin.HomeCommands;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchTest {

	@Before
	public void up() throws Exception {
		Device.start();
		Constant.startCityBean = null;
		Constant.localCityBean = null;
	}

	static BusTicketActivity tab(HomeActivity home) {
		// Right after launch, the tab host's current activity is the bus ticket tab.
		return (BusTicketActivity) home.getLocalActivityManager().getCurrentActivity();
	}

	/** The search form of the home tab, once its date and presale window are in. */
	static BusTicketFragment form(BusTicketActivity tab) throws Exception {
		BusTicketFragment form = (BusTicketFragment) ((android.support.v4.app.FragmentPagerAdapter) tab.viewPager.getAdapter()).getItem(0);
		// preSale and selectedDate are filled from replies, so this waits for both.
		Device.waitFor(() -> form.preSale != null && form.selectedDate != null);
		return form;
	}

	/** Opens the screen the view's click asks for. */
	static <T extends Activity> T open(Activity from, View view) throws Exception {
		view.performClick();
		// Polls until the click has recorded a started activity, then Device.next returns it cast
		// to the caller's type.
		Device.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
		return Device.next(from);
	}

	/** Hands the result the screen finished with to the one that opened it. */
	static void back(Activity caller, Activity screen) throws Exception {
		// A result is handed back only if the screen has finished itself.
		assertTrue(screen.isFinishing());
		// The caller gets the screen's own intent, result code and data as its activity result,
		// and running the looper lets what that posts finish.
		shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		Device.runLooper();
	}

	@Test
	public void homeShowsNoticeAndLocatedCity() throws Exception {
		BusTicketActivity tab = tab(Device.launch(null, null));
		BusTicketFragment form = form(tab);
		// The notice and the located city both arrive asynchronously.
		Device.waitFor(() -> tab.noticeLayout.getVisibility() == View.VISIBLE && Constant.localCityBean != null);
		assertEquals("春运期间南京各汽车站售票时间调整的公告", tab.noticeText.getText().toString());
		assertEquals("390073", Constant.localCityBean.getDetail().getCityId());
		assertEquals("南京", form.startCityView.getText().toString());
		assertEquals(LocalDate.now().plusDays(1).toString(), form.dateView.getText().toString());
		assertEquals("明天", form.weekView.getText().toString());

		tab.findViewById(R.id.tv_guid2).performClick();
		// The second guide switches the pager to page 1 and colours its label blue_text.
		assertEquals(1, tab.viewPager.getCurrentItem());
		assertEquals(tab.getResources().getColor(R.color.blue_text), tab.guideTab2.getCurrentTextColor());
		tab.findViewById(R.id.tv_guid1).performClick();
		assertEquals(0, tab.viewPager.getCurrentItem());

		tab.noticeLayout.performClick();
		AnnouncementDetailActivity notice = Device.next(tab);
		assertEquals("http://app.example/mobile/noticeInfo.htm?newsId=2001&importFlag=Y", notice.getIntent().getStringExtra("detail_data"));
		assertEquals("春运期间南京各汽车站售票时间调整的公告 2024-01-20 春运期间南京汽车客运站、长途汽车东站提前至5:30开始售票。",
				AnnouncementsTest.page(notice));
	}

	@Test
	public void searchFromFormShowsSchedules() throws Exception {
		BusTicketActivity tab = tab(Device.launch(null, null));
		BusTicketFragment form = form(tab);
		// Filtering end cities by "shang" leaves two rows, and clicking position 1 picks 上海.
		Activity ends = open(tab, tab.findViewById(R.id.lin_busticket_endcity));
		Device.waitFor(() -> ends.findViewById(R.id.filter_edit) != null);
		((EditText) ends.findViewById(R.id.filter_edit)).setText("shang");
		ListView endList = (ListView) ends.findViewById(R.id.country_lvcountry);
		Device.waitFor(() -> endList.getAdapter() != null && endList.getAdapter().getCount() == 2);
		endList.performItemClick(null, 1, 0);
		back(tab, ends);
		assertEquals("上海", ((TextView) tab.findViewById(R.id.endcity_textview)).getText().toString());

		String day = LocalDate.now().plusDays(2).toString();
		Activity dates = open(tab, tab.findViewById(R.id.lin_busticket_date));
		Device.waitFor(() -> dates.findViewById(R.id.calendarCard1) != null);
		// Finds the date's cell by its day number under the parent of the first month card, then
		// clicks it.
		OrderFillinTest.text(dates.findViewById(R.id.layout_date1).getParent() instanceof View ? (View) dates.findViewById(R.id.layout_date1).getParent() : null,
				String.valueOf(LocalDate.now().plusDays(2).getDayOfMonth())).performClick();
		back(tab, dates);
		assertEquals(day, form.dateView.getText().toString());
		assertEquals("后天", form.weekView.getText().toString());

		Activity results = open(tab, tab.findViewById(R.id.button1));
		ListView lines = (ListView) results.findViewById(R.id.listView1);
		Device.waitFor(() -> lines.getAdapter() != null);
		// The results list ten schedules for this route and date.
		assertEquals(10, lines.getAdapter().getCount());
	}

	@Test
	public void startCityPickerSearchesAndReturnsCity() throws Exception {
		BusTicketActivity tab = tab(Device.launch(null, null));
		BusTicketFragment form = form(tab);
		Activity starts = open(tab, form.startCityView);
		ListView list = (ListView) starts.findViewById(R.id.country_lvcountry);
		Device.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
		assertEquals(8, list.getAdapter().getCount());
		// Besides 当前 and 历史, the side bar holds only H, N, S, W and Y.
		assertEquals("[H, N, S, W, Y]", java.util.Arrays.toString(com.melritix.ct_trip.utils.SideBar.letters).replaceAll("当前, |历史, ", ""));
		((EditText) starts.findViewById(R.id.filter_edit)).setText("yang");
		Device.waitFor(() -> list.getAdapter().getCount() == 2);
		list.performItemClick(null, 1, 0);
		back(tab, starts);
		assertEquals("扬州", form.startCityView.getText().toString());
		// A new start city reloads its presale window, which for this city ends six days ahead.
		Device.waitFor(() -> "403700".equals(form.startCity.getCityId()) && form.preSale != null
				&& LocalDate.now().plusDays(6).toString().equals(form.preSale.getDetail().getMaxSellDay()));
	}

	/** The calendar cell of a day on the date screen (this month's card or the next). */
	static View day(Activity dates, LocalDate day, String holiday) {
		// Dates in the current month sit on layout_date1 and later ones on layout_date2; a holiday
		// cell's text is the day number followed by the holiday text.
		int card = day.getMonthValue() == LocalDate.now().getMonthValue() ? R.id.layout_date1 : R.id.layout_date2;
		return OrderFillinTest.text(dates.findViewById(card), day.getDayOfMonth() + holiday);
	}

	static Activity dates(BusTicketActivity tab) throws Exception {
		Activity dates = open(tab, tab.findViewById(R.id.lin_busticket_date));
		// Waits for the second month card to be built, so that day() can search either card.
		Device.waitFor(() -> dates.findViewById(R.id.layout_date2).findViewById(R.id.calendarCard1) != null);
		return dates;
	}

	@Test
	public void presaleWindowSetsDatesAndLabels() throws Exception {
		LocalDate today = LocalDate.now();
		// HOLIDAYS is shared, so a copy is kept and restored in finally, even if an assertion
		// fails.
		List<JsonObject> holidays = new ArrayList<JsonObject>(HomeCommands.HOLIDAYS);
		JsonObject holiday = new JsonObject();
		// A holiday two days ahead, keyed by MM-dd, so its cell reads the day, a line break and
		// 测试节.
		holiday.addProperty("day", today.plusDays(2).format(DateTimeFormatter.ofPattern("MM-dd")));
		holiday.addProperty("name", "测试节");
		holiday.addProperty("style", "1;255;0;0;1");
		HomeCommands.HOLIDAYS.clear();
		HomeCommands.HOLIDAYS.add(holiday);
		try {
			BusTicketActivity tab = tab(Device.launch(null, null));
			BusTicketFragment form = form(tab);
			Activity dates = dates(tab);
			// Days up to nine ahead can be clicked but not the tenth, so the default window ends
			// nine days out.
			assertTrue(day(dates, today.plusDays(9), "").hasOnClickListeners());
			assertFalse(day(dates, today.plusDays(10), "").hasOnClickListeners());
			day(dates, today.plusDays(2), "\n测试节").performClick();
			back(tab, dates);
			assertEquals("测试节", form.weekView.getText().toString());
			dates = dates(tab);
			day(dates, today.plusDays(3), "").performClick();
			back(tab, dates);
			// getDayOfWeek is 1 for Monday, so subtracting 1 indexes 周一 through 周日.
			assertEquals(new String[] { "周一", "周二", "周三", "周四", "周五", "周六", "周日" }[today.plusDays(3).getDayOfWeek().getValue() - 1],
					form.weekView.getText().toString());

			Activity starts = open(tab, form.startCityView);
			ListView list = (ListView) starts.findViewById(R.id.country_lvcountry);
			Device.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
			((EditText) starts.findViewById(R.id.filter_edit)).setText("huai");
			Device.waitFor(() -> list.getAdapter().getCount() == 2);
			list.performItemClick(null, 1, 0);
			back(tab, starts);
			// After the city filtered by "huai" is chosen, the date falls back to today, which is
			// the only clickable day in that city's window.
			Device.waitFor(() -> today.toString().equals(form.dateView.getText().toString()));
			assertEquals("今天", form.weekView.getText().toString());
			dates = dates(tab);
			assertTrue(day(dates, today, "").hasOnClickListeners());
			assertFalse(day(dates, today.plusDays(1), "").hasOnClickListeners());
		} finally {
			HomeCommands.HOLIDAYS.clear();
			HomeCommands.HOLIDAYS.addAll(holidays);
		}
	}
}
