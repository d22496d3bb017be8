/*
 * Drives the order detail screens through the orders tab and straight from an intent, with the
 * backend classes holding the orders that the assertions read back through Backend.param. Covered:
 * an unpaid order's countdown, paying and cancelling it, the cases where the backend has closed or
 * paid it after it was shown, and a closed order's detail. OrderScreens.up and down bracket every
 * test. Both detail and open wait for the screen's loadingLayout to be GONE before returning,
 * because the fields are only filled once the backend's reply has come back.
 */
package com.melritix.ct_trip.orders;

import static com.melritix.ct_trip.orders.OrderScreens.order;
import static com.melritix.ct_trip.orders.OrderScreens.ordersTab;
import static com.melritix.ct_trip.orders.OrderScreens.row;
import static com.melritix.ct_trip.orders.OrderScreens.started;
import static com.melritix.ct_trip.orders.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.tk.activity.LinesSearchResultActivity;
import com.melritix.ct_trip.tk.activity.OrderPayActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import standin.Backend;
import standin.HomeCommands;
import standin.Orders;

/** The detail of an unpaid order (its pay countdown, paying, cancelling) and of a closed one. */
@RunWith(RobolectricTestRunner.class)
public class UnpaidOrderTest {

	@Before
	public void up() throws Exception {
		OrderScreens.up();
		// Toasts are kept across tests, so they are cleared here. Each getTextOfLatestToast
		// assertion then only sees toasts from the current test.
		ShadowToast.reset();
	}

	@After
	public void down() {
		// Undoes what OrderScreens.up set, so the next test starts from the same tab and orders.
		OrderScreens.down();
	}

	/** The unpaid order's detail, opened by a tap on its row, with its controller. */
	static ActivityController<MyOrderDetailPaymentsActivity> detail(MyOrderActivity tab, JsonObject order) throws Exception {
		OrderScreens.tap(tab, order);
		// OrderScreens.next builds the screen from the intent the tab started, so that intent has
		// to exist before next is called.
		Device.waitFor(() -> started(tab) != null);
		ActivityController<MyOrderDetailPaymentsActivity> detail = OrderScreens.next(tab);
		// The screen asks the backend for the order and hides loadingLayout once the reply has
		// filled its views; every assertion on the returned screen relies on this wait.
		Device.waitFor(() -> detail.get().loadingLayout.getVisibility() == View.GONE);
		return detail;
	}

	static int seats(JsonObject order) {
		// Follows the order's scheduleId to its run and returns the seats still for sale. It is
		// read fresh on each call, so a test can compare the count before and after a change.
		return Integer.parseInt(Backend.param(HomeCommands.plan(Backend.param(order, "scheduleId")), "seats"));
	}

	@Test
	public void unpaidOrderDetailCountsDownAndPays() throws Exception {
		// The last argument is used as the order's age in seconds. The late order below passes
		// PAY_MINUTES * 60 - 2 to leave two seconds to pay.
		JsonObject unpaid = order("1", "1", 60);
		unpaid.addProperty("childCount", 1);
		MyOrderDetailPaymentsActivity detail = detail(ordersTab(), unpaid).get();
		assertEquals(Backend.param(unpaid, "orderCode"), text(detail, R.id.endcity_textview));
		assertEquals("待支付", text(detail, R.id.drvDate_textview));
		assertEquals("南京汽车客运站", text(detail, R.id.textView6));
		// With childCount 1 the price rows show the two full tickets and one child ticket at no
		// charge.
		assertEquals("+￥88.00x2张 +￥0.00x1张", text(detail, R.id.textView22) + " " + text(detail, R.id.textView24));
		assertEquals("￥174.00", text(detail, R.id.textView12));
		assertEquals(2, ((android.widget.ListView) detail.findViewById(R.id.listView1)).getAdapter().getCount());
		// the time left to pay, each second
		assertEquals(View.VISIBLE, detail.findViewById(R.id.pay_time_lin).getVisibility());
		// An order 60 s old has just under the full pay time left. The pattern accepts 28 or 29
		// minutes, so it holds whichever second the first tick lands on.
		Device.waitFor(() -> text(detail, R.id.textView13).matches("2[89]分\\d+秒"));
		String shown = text(detail, R.id.textView13);
		// The text must move on from the sampled value, which proves the countdown ticks rather
		// than showing a fixed time.
		Device.waitFor(() -> !shown.equals(text(detail, R.id.textView13)));

		// paid from here: checked again, then the pay screen on the order
		detail.findViewById(R.id.button1).performClick();
		// The order is checked with the backend before the pay screen starts, so the pay intent
		// only appears after that reply.
		Device.waitFor(() -> started(detail) != null);
		assertTrue(detail.isFinishing());
		Intent pay = started(detail);
		assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals(Backend.param(unpaid, "orderId"), pay.getStringExtra("orderid"));
		// lasttimetag tells the pay screen it was opened from an order. The form test expects
		// LASTTIME_FROM_FILLIN for the same extra.
		assertEquals(Constant.LASTTIME_FROM_ORDER, pay.getStringExtra("lasttimetag"));
		CityBean start = (CityBean) pay.getSerializableExtra("startcity"), end = (CityBean) pay.getSerializableExtra("endcity");
		assertEquals("南京 南京汽车客运站 上海 上海长途汽车客运总站", start.getCityName() + " " + start.getStationName() + " " + end.getCityName() + " " + end.getStationName());
		assertTrue(pay.hasExtra("lineitem") && pay.hasExtra("filteronesch"));
	}

	@Test
	public void cancelUnpaidOrder() throws Exception {
		JsonObject unpaid = order("1", "1", 60);
		// Taken before the cancel, so the count can be compared afterwards.
		int seats = seats(unpaid);
		MyOrderActivity tab = ordersTab();
		MyOrderDetailPaymentsActivity detail = detail(tab, unpaid).get();
		// Button2 does not cancel at once; it opens a confirmation dialog, and the first choice
		// confirms.
		detail.findViewById(R.id.button2).performClick();
		assertEquals("是否确定取消订单", ((TextView) detail.chooseDialog.findViewById(R.id.dialog_common_title)).getText().toString());
		detail.chooseDialog.findViewById(R.id.dialog_common_choose_first).performClick();
		Device.waitFor(() -> detail.isFinishing());
		assertEquals("订单取消成功！", ShadowToast.getTextOfLatestToast());
		// Cancelling gives the order's two tickets back to its run. For example, 40 seats before
		// the cancel reads 42 after it.
		assertEquals(seats + 2, seats(unpaid));

		// back on the list, which shows it cancelled
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(OrderScreens.home);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(OrderScreens.home);
		Device.waitFor(() -> "已取消".equals(text(row(tab, unpaid), R.id.drvDate_textview)));
		// A cancelled row hides its pay button.
		assertEquals(View.GONE, row(tab, unpaid).findViewById(R.id.button1).getVisibility());
	}

	/**
	 * The detail of an order closed or paid since it was shown: paying or cancelling it says so;
	 * and the pay time running out closes the screen.
	 */
	@Test
	public void unpaidOrderClosedMeanwhile() throws Exception {
		// open builds the screen straight from an intent rather than through the orders tab, so
		// the session is started here.
		Device.launch(OrderScreens.USER, OrderScreens.PASSWORD);
		// late has two seconds left to pay, which lets the expiry be seen within one wait.
		JsonObject unpaid = order("1", "1", 60), late = order("1", "1", Orders.PAY_MINUTES * 60 - 2);
		ActivityController<MyOrderDetailPaymentsActivity> controller = open(unpaid);
		MyOrderDetailPaymentsActivity detail = controller.get();

		// Closed after the screen has loaded, so the screen still shows the order as unpaid while
		// the backend has it closed.
		Orders.close(unpaid);
		detail.findViewById(R.id.button1).performClick();
		// Paying checks the order first; a closed order gets a dialog instead of the pay screen.
		Device.waitFor(() -> detail.chooseDialog != null && detail.chooseDialog.isShowing());
		assertEquals("该订单已取消，请重新下单", ((TextView) detail.chooseDialog.findViewById(R.id.dialog_common_title)).getText().toString());
		assertNull(started(detail));
		// The flag is cleared first, so the assertion after the dialog proves that leaving the
		// dialog set it.
		Constant.ORDERREFRESH = false;
		detail.chooseDialog.findViewById(R.id.dialog_common_choose_single).performClick();
		assertTrue(detail.isFinishing() && Constant.ORDERREFRESH);

		// The activity is finishing but still answers clicks in Robolectric, so a cancel can be
		// tried on the closed order.
		detail.findViewById(R.id.button2).performClick();
		detail.chooseDialog.findViewById(R.id.dialog_common_choose_first).performClick();
		Device.waitFor(() -> "订单已关闭，无需取消".equals(ShadowToast.getTextOfLatestToast()));
		// The same status pair as the paid order in OrderFillinTest. Cancelling now has to be
		// refused as paid rather than as closed.
		unpaid.addProperty("orderStatus", "10");
		unpaid.addProperty("payStatus", "2");
		detail.findViewById(R.id.button2).performClick();
		detail.chooseDialog.findViewById(R.id.dialog_common_choose_first).performClick();
		Device.waitFor(() -> "订单已支付，不能取消".equals(ShadowToast.getTextOfLatestToast()));
		// Destroyed so that this screen's countdown does not toast or finish while the next screen
		// is being checked.
		controller.destroy();

		// the time to pay runs out while the screen shows
		ActivityController<MyOrderDetailPaymentsActivity> lateDetail = open(late);
		// Cleared after open, so only the running out of the pay time can set the flag.
		Constant.ORDERREFRESH = false;
		Device.waitFor(() -> lateDetail.get().isFinishing());
		assertEquals("付款时间到", ShadowToast.getTextOfLatestToast());
		assertTrue(Constant.ORDERREFRESH);
		lateDetail.pause().stop().destroy();

		// cancelled a moment before: the screen gone, nothing said when the time would have run out
		ActivityController<MyOrderDetailPaymentsActivity> soon = open(order("1", "1", Orders.PAY_MINUTES * 60 - 3));
		soon.get().findViewById(R.id.button2).performClick();
		soon.get().chooseDialog.findViewById(R.id.dialog_common_choose_first).performClick();
		Device.waitFor(() -> soon.get().isFinishing());
		soon.pause().stop().destroy();
		// Waits four real seconds, past the moment the pay time would have ended. The latest toast
		// is still the cancel message, which proves the destroyed screen said nothing when the
		// time ran out.
		long end = System.currentTimeMillis() + 4000;
		Device.waitFor(() -> System.currentTimeMillis() > end);
		assertEquals("订单取消成功！", ShadowToast.getTextOfLatestToast());
	}

	/** The unpaid order's detail screen, opened as the list opens it, once loaded. */
	static ActivityController<MyOrderDetailPaymentsActivity> open(JsonObject order) throws Exception {
		// The orderId extra is what the screen loads the order by.
		Intent intent = new Intent(Device.app(), MyOrderDetailPaymentsActivity.class).putExtra("orderId", Backend.param(order, "orderId"));
		// setup runs create, start and resume, so the screen's first request is already out when
		// this returns.
		ActivityController<MyOrderDetailPaymentsActivity> detail = Robolectric.buildActivity(MyOrderDetailPaymentsActivity.class, intent).setup();
		Device.waitFor(() -> detail.get().loadingLayout.getVisibility() == View.GONE);
		return detail;
	}

	/** A closed order's detail: booking its route again, and back to the orders tab. */
	@Test
	public void closedOrderDetail() throws Exception {
		// The status "9" is the one OrderFillinTest sees a replaced order end with, and this
		// screen shows it as 已关闭.
		JsonObject closed = order("9", "1", 7200);
		closed.addProperty("childCount", 1);
		MyOrderActivity tab = ordersTab();
		// OrderScreens.detail opens the screen used for closed orders, which is a different class
		// from the unpaid one.
		MyOrderDetailFailToPayActivity detail = OrderScreens.detail(tab, closed);
		assertEquals(Backend.param(closed, "orderCode"), text(detail, R.id.endcity_textview));
		assertEquals("已关闭", text(detail, R.id.drvDate_textview));
		// On this screen drvWeekTv shows the start city.
		assertEquals("南京", text(detail, R.id.drvWeekTv));
		assertEquals("+￥88.00x2张 +￥0.00x1张", text(detail, R.id.textView22) + " " + text(detail, R.id.textView24));
		assertEquals("￥174.00", text(detail, R.id.textView12));

		// Button1 books the same route again by opening the search results.
		detail.findViewById(R.id.button1).performClick();
		Device.waitFor(() -> started(detail) != null);
		Intent search = shadowOf(detail).getNextStartedActivity();
		assertEquals(LinesSearchResultActivity.class.getName(), search.getComponent().getClassName());
		// The search goes to the order's destination, 400001, the id OrderFillinTest pairs with
		// 上海.
		assertEquals("400001", ((CityBean) search.getSerializableExtra("endcity")).getCityId());

		// Back does not simply finish the screen: it starts home with viewTag 2. Home is then
		// checked to be running and showing the orders tab.
		detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(2, started(detail).getIntExtra("viewTag", 0));
		HomeActivity home = Device.next(detail);
		// Home hosts its tabs through the LocalActivityManager, and the current one is the orders
		// tab that viewTag asked for.
		MyOrderActivity orders = (MyOrderActivity) home.getLocalActivityManager().getCurrentActivity();
		Device.waitFor(() -> orders.loadingLayout.getVisibility() == View.GONE);
		assertEquals("已关闭", text(row(orders, closed), R.id.drvDate_textview));
		assertFalse(home.isFinishing());
	}
}
