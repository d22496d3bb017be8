/*
 * Robolectric tests of the bus station screens: choosing a city on the home tab, listing that
 * city's stations, the map and dial intents of the detail screen, and paging the station list.
 * Requests go to Backend, and one test replaces its "cityStationList" command; down puts
 * HomeCommands.CITY_STATION_LIST back after every test. up clears Constant.startCityBean, so a
 * city chosen in one test does not carry into the next. The navigation helpers open, back, tab and
 * form come from HomeSearchTest.
 */
package com.melritix.ct_trip.home;

import static com.melritix.ct_trip.home.HomeSearchTest.back;
import static com.melritix.ct_trip.home.HomeSearchTest.form;
import static com.melritix.ct_trip.home.HomeSearchTest.open;
import static com.melritix.ct_trip.home.HomeSearchTest.tab;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import com.google.gson.JsonObject;

import standin.Backend;
import standin.HomeCommands;

@RunWith(RobolectricTestRunner.class)
public class StationsTest {

	@Before
	public void up() throws Exception {
		Device.start();
		Constant.startCityBean = null;
	}

	@After
	public void down() {
		// Runs even when failedNextPageIsAskedForAgain fails, so its counting command never leaks
		// into later tests.
		Backend.register("cityStationList", HomeCommands.CITY_STATION_LIST);
	}

	@Test
	public void stationListAndDetailOfTheChosenCity() throws Exception {
		// Launches the home screen with no user and takes its bus ticket tab.
		BusTicketActivity tab = tab(Device.launch(null, null));
		// tv_guid2 moves the pager to its second page; the looper runs first, so the page's view
		// exists before getItem(1) is read.
		tab.findViewById(R.id.tv_guid2).performClick();
		Device.runLooper();
		View stationPage = ((android.support.v4.app.FragmentPagerAdapter) tab.viewPager.getAdapter()).getItem(1).getView();
		android.app.Activity cities = open(tab, stationPage.findViewById(R.id.drvWeekTv));
		ListView cityList = (ListView) cities.findViewById(R.id.country_lvcountry);
		// The city list fills in asynchronously, so the test waits for more than one row before it
		// types the filter.
		Device.waitFor(() -> cityList.getAdapter() != null && cityList.getAdapter().getCount() > 1);
		((EditText) cities.findViewById(R.id.filter_edit)).setText("shang");
		// Filtering on "shang" leaves two rows; clicking position 1 is what puts 上海 on the station
		// page, as the assertion after back shows.
		Device.waitFor(() -> cityList.getAdapter().getCount() == 2);
		cityList.performItemClick(null, 1, 0);
		back(tab, cities);
		assertEquals("上海", ((TextView) stationPage.findViewById(R.id.drvWeekTv)).getText().toString());

		// open clicks button1 and returns the station list screen it starts.
		BusStationListActivity stations = open(tab, stationPage.findViewById(R.id.button1));
		Device.waitFor(() -> stations.adapter != null);
		// The chosen city has one station, which sits at position 0.
		assertEquals(1, stations.listView.getAdapter().getCount());
		stations.listView.performItemClick(null, 0, 0);
		BusStationDetailActivity detail = Device.next(stations);
		Device.waitFor(() -> detail.loadingLayout.getVisibility() == View.GONE);
		assertEquals("上海长途汽车客运总站", detail.stationNameText.getText().toString());
		detail.findViewById(R.id.lin_address).performClick();
		// The address row starts an intent whose data is a geo: URI with the station's latitude
		// and longitude.
		assertEquals("geo:31.2550,121.4590", shadowOf(detail).getNextStartedActivity().getData().toString());

		// button1 on the detail screen returns to the home screen with the station's city as the
		// start city; the form's presale detail then gives a last sale day 14 days from today.
		detail.findViewById(R.id.button1).performClick();
		HomeActivity home = Device.next(detail);
		BusTicketFragment form = form(tab(home));
		assertEquals("上海", form.startCityView.getText().toString());
		assertEquals(LocalDate.now().plusDays(14).toString(), form.preSale.getDetail().getMaxSellDay());
	}

	@Test
	public void stationPhonesAndMap() throws Exception {
		// Built straight from an intent: flag "Y" and stationid "1002" choose the station whose
		// two phone numbers the dialog lists.
		Intent intent = new Intent(Device.app(), BusStationDetailActivity.class).putExtra("flag", "Y").putExtra("stationid", "1002");
		BusStationDetailActivity detail = org.robolectric.Robolectric.buildActivity(BusStationDetailActivity.class, intent).setup().get();
		Device.waitFor(() -> detail.loadingLayout.getVisibility() == View.GONE);
		detail.findViewById(R.id.lin_telphone).performClick();
		Dialog phones = ShadowDialog.getLatestDialog();
		ListView numbers = (ListView) phones.findViewById(R.id.phone_list);
		assertEquals(2, numbers.getAdapter().getCount());
		// Clicking position 1, the second number, starts ACTION_DIAL with that number as a tel:
		// URI.
		numbers.performItemClick(null, 1, 1);
		Intent dial = shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:025-85477840", dial.getData().toString());
	}

	@Test
	public void failedNextPageIsAskedForAgain() throws Exception {
		// refusals starts at 1, so only the first request for page 2 is refused; later page-2
		// requests and requests for any other page get the normal reply.
		int[] refusals = { 1 };
		Backend.register("cityStationList", params -> {
			// Worked case: on the first page-2 request 1 > 0 holds and the counter drops to 0; on
			// the second, 0 > 0 fails. Because && short-circuits, requests for other pages never
			// touch the counter.
			boolean refuse = "2".equals(Backend.param(params, "page")) && refusals[0]-- > 0;
			JsonObject reply = refuse ? Backend.error("系统繁忙") : HomeCommands.CITY_STATION_LIST.run(params);
			// pages is set to 3 on every reply, refusals included, so the list always sees a
			// further page to ask for.
			reply.addProperty("pages", "3");
			return reply;
		});
		Intent intent = new Intent(Device.app(), BusStationListActivity.class).putExtra("cityId", "390073");
		BusStationListActivity stations = org.robolectric.Robolectric.buildActivity(BusStationListActivity.class, intent).setup().get();
		Device.waitFor(() -> stations.adapter != null);
		// The footer is the refresh view's last child; it is made visible by hand as a pull would
		// do, and its hiding again marks the end of that request.
		View footer = stations.refreshView.getChildAt(stations.refreshView.getChildCount() - 1);
		footer.setVisibility(View.VISIBLE);
		// The first pull up asks for page 2 and is refused.
		stations.onFooterRefresh(stations.refreshView);
		Device.waitFor(() -> footer.getVisibility() == View.GONE);
		// The LOG size before the second pull marks where that pull's requests begin; each entry
		// holds the command at [0] and the parameter JSON at [1].
		int requests = Backend.LOG.size();
		stations.onFooterRefresh(stations.refreshView);
		Device.waitFor(() -> Backend.LOG.subList(requests, Backend.LOG.size()).stream().anyMatch(r -> "cityStationList".equals(r[0])));
		String asked = Backend.LOG.subList(requests, Backend.LOG.size()).stream().filter(r -> "cityStationList".equals(r[0])).findFirst().get()[1];
		// The second pull asks for page 2 again rather than page 3, so a refused page does not
		// move the page count forward.
		assertEquals("2", com.google.gson.JsonParser.parseString(asked).getAsJsonObject().get("page").getAsString());
	}
}
