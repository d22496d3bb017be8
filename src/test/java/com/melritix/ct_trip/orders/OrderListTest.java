/*
 * Checks the orders tab: paging by pull up, reload by pull down, the pay button, and where a tap
 * on a row leads for each order state. OrderScreens.order creates the orders before the tab opens.
 * Orders.close then changes one behind the screen, so the test can see how a reload or a tap
 * reacts. OrderScreens.up and down wrap every test, drag produces the touch gestures, and the
 * checks read rows through OrderScreens.row and the intents found by started. Backend.LOG, a list
 * of string arrays whose first entry is the request name, shows which requests the tab sent.
 */
package com.melritix.ct_trip.orders;

import static com.melritix.ct_trip.orders.OrderScreens.order;
import static com.melritix.ct_trip.orders.OrderScreens.ordersTab;
import static com.melritix.ct_trip.orders.OrderScreens.row;
import static com.melritix.ct_trip.orders.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.melritix.ct_trip.orders.OrderScreens.started;
import static com.melritix.ct_trip.orders.OrderScreens.tap;

import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.tk.activity.OrderPayActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.FilterOneSchBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.ct_trip.utils.view.PullToRefreshView;
import com.melritix.hybird.nj.R;

import standin.Backend;
import standin.Orders;
import standin.UserCommands;

/** My orders: the list by page, and what a tap or the pay button opens. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

	@Before
	public void up() throws Exception {
		// Shared set-up in OrderScreens, paired with OrderScreens.down after each test.
		OrderScreens.up();
	}

	@After
	public void down() {
		OrderScreens.down();
	}

	/** Drags on the list's pull view from one height to another, as a finger does, at the list's end it moves to. */
	static void drag(MyOrderActivity tab, int fromY, int toY) throws Exception {
		PullToRefreshView view = (PullToRefreshView) tab.findViewById(R.id.pullToRefreshView1);
		// Selects the last row when the finger moves up (toY smaller than fromY) and the first row
		// otherwise.
		tab.listView.setSelection(toY < fromY ? tab.listView.getAdapter().getCount() - 1 : 0);
		Device.runLooper();
		long time = System.currentTimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, fromY, 0));
		for (int i = 1; i <= 4; i++) {
			// Four moves in equal steps with integer division. From 400 to 100 they are 325, 250,
			// 175 and 100.
			view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10 * i, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, toY, 0));
		// Runs the work queued by the release so any load it started has begun before the caller
		// waits.
		Device.runLooper();
	}

	@Test
	public void ordersListByPage() throws Exception {
		JsonObject paid = order("10", "2", 3600);
		for (int i = 0; i < 4; i++) {
			order("9", "1", 7200);
		}
		JsonObject unpaid = order("1", "1", 60);
		// Pages of five, rounded up; for example, 6 orders give (6 + 4) / 5 = 2 pages.
		int pages = (Orders.of(paid.get("userId").getAsString()).size() + 4) / 5;
		MyOrderActivity tab = ordersTab();

		// the five newest first
		assertEquals(5, tab.listView.getAdapter().getCount());
		// The unpaid order is the newest, so it is on the first page, and the paid one is not.
		View row = row(tab, unpaid);
		assertEquals("待支付", text(row, R.id.drvDate_textview));
		assertEquals(tab.getResources().getColor(R.color.red), ((TextView) row.findViewById(R.id.drvDate_textview)).getCurrentTextColor());
		assertEquals("南京-上海", text(row, R.id.textView7));
		assertEquals(LocalDate.now().plusDays(1) + " 06:30", text(row, R.id.drvDateTv));
		assertEquals("￥174.00", text(row, R.id.textView8));
		assertEquals(View.VISIBLE, row.findViewById(R.id.button1).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.insurance_layout).getVisibility());
		assertEquals("保险待支付", text(row, R.id.insurance_status));
		assertNull(row(tab, paid));

		// pulled up: the next page below
		drag(tab, 400, 100);
		// The pull up appends the next page below, which brings the paid order in.
		Device.waitFor(() -> row(tab, paid) != null);
		row = row(tab, paid);
		assertEquals("已出票", text(row, R.id.drvDate_textview));
		assertEquals(View.GONE, row.findViewById(R.id.button1).getVisibility());
		assertEquals("保险已投保", text(row, R.id.insurance_status));
		// Loads the rest one page at a time. count is a fresh local on each pass, so the lambda
		// can capture it.
		for (int page = 3; page <= pages; page++) {
			int count = tab.listView.getAdapter().getCount();
			drag(tab, 400, 100);
			Device.waitFor(() -> tab.listView.getAdapter().getCount() > count);
		}
		// Reset so the toast read next comes only from the last pull.
		ShadowToast.reset();
		drag(tab, 400, 100);
		assertEquals("没有更多订单", ShadowToast.getTextOfLatestToast());

		// pulled down: page 1 again, as the orders are now
		Orders.close(unpaid);
		// The pull down reloads page 1, so the count drops back to five, and the closed order
		// shows its new state with no pay button.
		drag(tab, 100, 400);
		Device.waitFor(() -> tab.listView.getAdapter().getCount() == 5);
		row = row(tab, unpaid);
		assertEquals("已关闭", text(row, R.id.drvDate_textview));
		assertEquals(View.GONE, row.findViewById(R.id.button1).getVisibility());
	}

	@Test
	public void emptyListPulledDown() throws Exception {
		JsonObject member = new JsonObject();
		member.addProperty("userMobile", "13900000051");
		// Stored as the MD5 digest of the plain password that launch is given below.
		member.addProperty("password", MD5.getMD5("abc123"));
		UserCommands.add(member);
		HomeActivity home = Device.launch("13900000051", "abc123");
		home.findViewById(R.id.lin_order).performClick();
		Device.runLooper();
		MyOrderActivity tab = (MyOrderActivity) home.getLocalActivityManager().getCurrentActivity();
		Device.waitFor(() -> tab.loadingLayout.getVisibility() == View.GONE);
		// With no orders, the first load leaves the adapter null; a pull down then sets an empty
		// adapter.
		assertNull(tab.listView.getAdapter());
		drag(tab, 100, 400);
		Device.waitFor(() -> tab.listView.getAdapter() != null);
		assertEquals(0, tab.listView.getAdapter().getCount());
	}

	@Test
	public void payUnpaidOrderFromList() throws Exception {
		JsonObject unpaid = order("1", "1", 60);
		MyOrderActivity tab = ordersTab();
		row(tab, unpaid).findViewById(R.id.button1).performClick();
		Device.waitFor(() -> started(tab) != null);
		// The pay button first sends a checkOrderStatus request carrying this order's id.
		assertTrue(Backend.LOG.stream().anyMatch(r -> "checkOrderStatus".equals(r[0]) && r[1].contains(Backend.param(unpaid, "orderId"))));
		Intent pay = started(tab);
		assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(Backend.param(unpaid, "orderId"), pay.getStringExtra("orderid"));
		// The pay screen also gets its start city, line and schedule as serializable extras.
		assertEquals(Constant.LASTTIME_FROM_ORDER, pay.getStringExtra("lasttimetag"));
		assertEquals("390073", ((CityBean) pay.getSerializableExtra("startcity")).getCityId());
		assertTrue(pay.getSerializableExtra("lineitem") instanceof LineItemBean);
		assertTrue(pay.getSerializableExtra("filteronesch") instanceof FilterOneSchBean);
	}

	/**
	 * A tap opens the detail screen of the order's state; an unpaid order is checked first, and one
	 * that cannot be paid here (insurance sold only on the website) or was closed meanwhile says so.
	 */
	@Test
	public void tapRoutesByOrderState() throws Exception {
		JsonObject paid = order("10", "2", 3600), refunded = order("14", "5", 3600), closed = order("9", "1", 7200);
		JsonObject unpaid = order("1", "1", 60), pcOnly = order("1", "1", 60);
		// pcOnly's second passenger gets a copy of the first passenger's first premium, and then
		// the item id of its own first premium is changed.
		pcOnly.getAsJsonArray("passengers").get(1).getAsJsonObject().getAsJsonArray("premiums")
				.add(pcOnly.getAsJsonArray("passengers").get(0).getAsJsonObject().getAsJsonArray("premiums").get(0).getAsJsonObject().deepCopy());
		pcOnly.getAsJsonArray("passengers").get(1).getAsJsonObject().getAsJsonArray("premiums").get(0).getAsJsonObject().addProperty("pkInsureItemId", "W9");
		MyOrderActivity tab = ordersTab();
		// Each order paired with the detail screen a tap should open.
		Object[][] routes = { { paid, MyOrderDetailPaidActivity.class }, { refunded, MyOrderDetailPaidActivity.class },
				{ closed, MyOrderDetailFailToPayActivity.class }, { unpaid, MyOrderDetailPaymentsActivity.class } };
		for (Object[] route : routes) {
			tap(tab, (JsonObject) route[0]);
			Device.waitFor(() -> started(tab) != null);
			// getNextStartedActivity takes the intent off the queue, so each route sees only its
			// own.
			Intent detail = shadowOf(tab).getNextStartedActivity();
			assertEquals(((Class<?>) route[1]).getName(), detail.getComponent().getClassName());
			assertEquals(Backend.param((JsonObject) route[0], "orderId"), detail.getStringExtra("orderId"));
		}

		tap(tab, pcOnly);
		assertEquals("订单中的保险不支持手机端支付，请在电脑端支付", dialogTitle(tab));
		// After the dialog is dismissed, the same order's pay button meets the same refusal.
		tab.chooseDialog.findViewById(R.id.dialog_common_choose_single).performClick();
		row(tab, pcOnly).findViewById(R.id.button1).performClick();
		Device.runLooper();
		assertTrue(tab.chooseDialog.isShowing());
		assertEquals("订单中的保险不支持手机端支付，请在电脑端支付", dialogTitle(tab));

		// closed since the list was loaded: said so, and the list reloaded
		Orders.close(unpaid);
		// The LOG size before the tap, so only requests made from here on are searched.
		int requests = Backend.LOG.size();
		tap(tab, unpaid);
		// The check on tap finds the order closed and shows the cancelled-order title.
		Device.waitFor(() -> "该订单状态已取消，请重新下单".equals(dialogTitle(tab)));
		tab.chooseDialog.findViewById(R.id.dialog_common_choose_single).performClick();
		Device.waitFor(() -> "已关闭".equals(text(row(tab, unpaid), R.id.drvDate_textview)));
		// Confirming reloads the list with an orderList request, and no detail screen is opened.
		assertTrue(Backend.LOG.subList(requests, Backend.LOG.size()).stream().anyMatch(r -> "orderList".equals(r[0])));
		assertNull(started(tab));
	}

	static String dialogTitle(BaseActivity activity) {
		// Needs chooseDialog to have been created by an earlier dialog, or this throws
		// NullPointerException.
		return ((TextView) activity.chooseDialog.findViewById(R.id.dialog_common_title)).getText().toString();
	}
}
