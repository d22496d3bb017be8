/*
 * Holds helpers shared by the order screen tests. order and passenger build an order as JSON and
 * store it through Orders.add, while ordersTab and detail walk from the app's home to a loaded
 * screen. Screens are chained by intents: a click records a started intent, started peeks at it,
 * and next consumes it and builds the target activity, so next must follow the click that started
 * it. up must run before each test and down after it, since down keeps only the orders up saw.
 */
package com.melritix.ct_trip.orders;

import static org.robolectric.Shadows.shadowOf;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.hybird.nj.R;

import standin.Backend;
import standin.HomeCommands;
import standin.Orders;
import standin.UserCommands;

/** The orders tab reached from the app's start, and the stand-in's orders the tests make. */
class OrderScreens {

	/**
	 * The seed user's phone number and password; order reads this user's id, and ordersTab logs in
	 * with both.
	 */
	static final String USER = "13800138000", PASSWORD = "abc123";

	/** The orders there were before the test. */
	private static Set<String> before;

	static void up() throws Exception {
		Device.start();
		// A copy of the key set, so orders added later do not show up in it.
		before = new HashSet<String>(Orders.ORDERS.keySet());
	}

	/**
	 * Drops the orders the test made, so that other tests see the stand-in as it was, and ends the
	 * pay countdowns the unpaid order screens started, as the end of the app's process would.
	 */
	static void down() {
		// retainAll on the map's key view removes the entries themselves, so every order added
		// since up is gone.
		Orders.ORDERS.keySet().retainAll(before);
		// Matched by thread name only; the threads are interrupted, not joined, so they may still
		// be ending when the next test starts.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ("orderpayments".equals(thread.getName())) {
				thread.interrupt();
			}
		}
	}

	/**
	 * An order of the seed user for tomorrow's 06:30 run from 南京 to 上海 as saveOrderRedis makes it,
	 * in the given codes and made the given seconds ago: 张三 with 乘车意外险 (3.00) and 李四, 88.00 a
	 * ticket, 5.00 off with a coupon, so 174.00 to pay.
	 */
	static JsonObject order(String orderStatus, String payStatus, long secondsAgo) {
		// scheduleId joins K101- with tomorrow's date, its dashes dropped, and the same id is used
		// to look up the plan stored under line.
		String date = LocalDate.now().plusDays(1).toString();
		String scheduleId = "K101-" + date.replace("-", "");
		// secondsAgo is scaled to milliseconds, so 3600 places the order an hour in the past.
		long time = System.currentTimeMillis() - secondsAgo * 1000;
		JsonObject order = new JsonObject();
		// Keys and values alternate, fields[0] a key and fields[1] its value, so the array must
		// hold an even count; the totals agree: 2 × 88.00 = 176.00, plus 3.00 premium = 179.00,
		// less the 5.00 coupon = 174.00.
		String[] fields = { "userId", Backend.param(UserCommands.find(USER), "userId"), "orderDate",
				new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time)), "payLimitTime", "30",
				"orderStatus", orderStatus, "payStatus", payStatus, "cityId", "390073", "startCity", "南京",
				"endCityId", "400001", "endCity", "上海", "scheduleId", scheduleId, "schId", "K101", "drvDate", date,
				"drvTime", "06:30", "startStationId", "1001", "startStation", "南京汽车客运站", "endStation", "上海长途汽车客运总站",
				"busTypeName", "大型高一", "ticketMoney", "88.00", "linkName", "张三", "linkMobile", "13800138000",
				"linkCardCode", "320102199001011234", "ticketTotal", "176.00", "premiumTotal", "3.00", "totalMoney", "179.00",
				"couponCode", "CP01", "couponMoney", "5.00", "redPacketMoney", "0.00", "reduceActionId", "", "actionMoney", "0.00",
				"payMoney", "174.00" };
		for (int i = 0; i < fields.length; i += 2) {
			order.addProperty(fields[i], fields[i + 1]);
		}
		// orderTime is the same instant as orderDate, but as milliseconds rather than text.
		order.addProperty("orderTime", time);
		order.addProperty("ticketCount", 2);
		order.addProperty("childCount", 0);
		order.add("line", HomeCommands.plan(scheduleId));
		JsonArray passengers = new JsonArray();
		passengers.add(passenger("张三", "320102199001011234", "I11", "C1", "乘车意外险", "3.00"));
		passengers.add(passenger("李四", "320102199202022345", null, null, null, null));
		order.add("passengers", passengers);
		// orderId and orderCode are never set here, yet the tests read both from the object
		// Orders.add returns.
		return Orders.add(order);
	}

	/**
	 * Every passenger has ticketType 1, child 0 and an 88.00 ticket; a null itemId leaves premiums
	 * empty and the other insurance arguments unused.
	 */
	private static JsonObject passenger(String name, String cardCode, String itemId, String classId, String insureName, String premium) {
		JsonObject p = new JsonObject();
		String[] fields = { "ticketType", "1", "name", name, "cardCode", cardCode, "child", "0", "ticketMoney", "88.00" };
		for (int i = 0; i < fields.length; i += 2) {
			p.addProperty(fields[i], fields[i + 1]);
		}
		JsonArray premiums = new JsonArray();
		if (itemId != null) {
			JsonObject item = new JsonObject();
			// insureName fills both insurClassName and insureName.
			String[] values = { "pkInsureItemId", itemId, "itemClassId", classId, "insurClassName", insureName, "insureName", insureName, "premium", premium };
			for (int i = 0; i < values.length; i += 2) {
				item.addProperty(values[i], values[i + 1]);
			}
			premiums.add(item);
		}
		p.add("premiums", premiums);
		return p;
	}

	/** The home screen of the last ordersTab. */
	static HomeActivity home;

	/** The orders tab after the app's start with the seed user, its first page loaded. */
	static MyOrderActivity ordersTab() throws Exception {
		// Each call launches the app anew and replaces home.
		home = Device.launch(USER, PASSWORD);
		home.findViewById(R.id.lin_order).performClick();
		Device.runLooper();
		// The tab lives in home's LocalActivityManager rather than being a started activity, so it
		// is taken from there after the looper has run the click.
		MyOrderActivity orders = (MyOrderActivity) home.getLocalActivityManager().getCurrentActivity();
		Device.waitFor(() -> orders.loadingLayout.getVisibility() == View.GONE);
		return orders;
	}

	/** The list's row of the order, bound by the list's adapter. */
	static View row(MyOrderActivity orders, JsonObject order) {
		// Rows are bound fresh with a null convertView; a row matches when its endcity_textview
		// shows the order's orderCode, and null is returned when none does.
		ListAdapter adapter = orders.listView.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, orders.listView);
			if (Backend.param(order, "orderCode").equals(text(row, R.id.endcity_textview))) {
				return row;
			}
		}
		return null;
	}

	/** Taps the order's row. */
	static void tap(MyOrderActivity orders, JsonObject order) {
		ListView list = orders.listView;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Adapter positions and orders.orders are taken to match index for index, and the
			// match is by orderId, unlike row, which matches by orderCode.
			if (Backend.param(order, "orderId").equals(orders.orders.get(i).getOrderId())) {
				// performItemClick goes through the list's item click listener, with the position
				// also passed as the row id.
				list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
				return;
			}
		}
		throw new AssertionError("no row for order " + Backend.param(order, "orderId"));
	}

	/** Taps the order's row and opens the detail screen it asks for, once loaded. */
	static <T extends Activity> T detail(MyOrderActivity orders, JsonObject order) throws Exception {
		tap(orders, order);
		// The tap only records the intent; the wait makes sure next has one to take.
		Device.waitFor(() -> started(orders) != null);
		T activity = OrderScreens.<T>next(orders).get();
		View loading = activity.findViewById(R.id.lin_loading);
		Device.waitFor(() -> loading.getVisibility() == View.GONE);
		return activity;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	static String text(Activity root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The intent the activity started last, without taking it from the device. */
	static Intent started(Activity from) {
		// peek leaves the intent in place, so a later next still finds it.
		return shadowOf(from).peekNextStartedActivity();
	}

	/**
	 * Starts the activity the given one asked for last, as the device does: the intent passed
	 * through a Parcel (so the screens share no objects); returns its controller.
	 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> ActivityController<T> next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// The class is the one the package manager resolves the intent to, not read from the
		// intent's component.
		Class<T> type = (Class<T>) Class.forName(Device.app().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		Parcel parcel = Parcel.obtain();
		// Writing and reading back copies the extras, so the new screen gets its own objects;
		// setDataPosition(0) rewinds the parcel before it is read.
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		ActivityController<T> controller = Robolectric.buildActivity(type, Intent.CREATOR.createFromParcel(parcel)).setup();
		// Recycled only after createFromParcel has read it.
		parcel.recycle();
		// Runs what was posted during setup before the controller is returned.
		Device.runLooper();
		return controller;
	}

	/** Opens the screen the view's click asks for, once its content has loaded. */
	static <T extends Activity> T open(Activity from, View view) throws Exception {
		view.performClick();
		Device.runLooper();
		T activity = OrderScreens.<T>next(from).get();
		View loading = activity.findViewById(R.id.lin_loading);
		// Screens without lin_loading are returned as soon as they are built.
		if (loading != null) {
			Device.waitFor(() -> loading.getVisibility() == View.GONE);
		}
		return activity;
	}

}
