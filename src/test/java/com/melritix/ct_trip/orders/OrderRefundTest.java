/*
 * Drives the refund of a paid order end to end under Robolectric. Each test makes an order with
 * OrderScreens.order and opens its paid detail screen. It then moves to RefundApplyActivity, picks
 * reasons and passengers and commits. Afterwards it checks both the screens and what Backend,
 * AccountCommands and HomeCommands report. Screens are chained by taking the intent each one
 * started and building the next activity from it, so every step waits with Device.waitFor until
 * the screen it needs has loaded. up and down bracket every test so the orders made here are
 * dropped again.
 */
package com.melritix.ct_trip.orders;

import static com.melritix.ct_trip.orders.OrderScreens.order;
import static com.melritix.ct_trip.orders.OrderScreens.ordersTab;
import static com.melritix.ct_trip.orders.OrderScreens.started;
import static com.melritix.ct_trip.orders.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.math.BigDecimal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.BaseActivity;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.orders.activity.RefundApplyActivity;
import com.melritix.ct_trip.orders.activity.RefundDetailActivity;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import standin.AccountCommands;
import standin.Backend;
import standin.HomeCommands;

/** Refunding tickets of a paid order, and its refund records. */
@RunWith(RobolectricTestRunner.class)
public class OrderRefundTest {

	@Before
	public void up() throws Exception {
		// Starts the device and records which orders already exist, which down relies on to drop
		// only this test's orders.
		OrderScreens.up();
	}

	@After
	public void down() {
		// Drops the orders this test added and interrupts any leftover pay countdown threads.
		OrderScreens.down();
	}

	static ListView list(BaseActivity activity, int id) {
		// Returns null when the activity has no view with this id; a view of another type throws
		// ClassCastException.
		return (ListView) activity.findViewById(id);
	}

	/** The refund apply screen of the paid order's detail, its reasons loaded. */
	static RefundApplyActivity apply(MyOrderDetailPaidActivity detail) throws Exception {
		// The tap only asks for the apply screen; next then takes the started intent and builds
		// the activity from it.
		detail.findViewById(R.id.btn_refund_apply).performClick();
		RefundApplyActivity apply = OrderScreens.<RefundApplyActivity>next(detail).get();
		// Waits for both the reason list and a visible fee notice before returning, so callers can
		// read the lists and the notice at once.
		Device.waitFor(() -> apply.findViewById(R.id.lv_reason) != null && apply.findViewById(R.id.tv_fee_notice).getVisibility() == View.VISIBLE);
		return apply;
	}

	/** Picks the reason at this place of the list, as a tap on its row does. */
	static void reason(RefundApplyActivity apply, int position) {
		ListView reasons = list(apply, R.id.lv_reason);
		// getView with a null convertView binds a fresh row for that position, and the click goes
		// to the row itself rather than through the list's item click.
		reasons.getAdapter().getView(position, null, reasons).performClick();
	}

	/** Ticks the passenger at this place of the list. */
	static void passenger(RefundApplyActivity apply, int position) {
		// For orders made by OrderScreens.order, position 0 is 张三 and position 1 is 李四; callers
		// then wait for tv_fee instead of expecting the new fee at once.
		ListView passengers = list(apply, R.id.lv_passengers);
		((CheckBox) passengers.getAdapter().getView(position, null, passengers).findViewById(R.id.cb_checked)).setChecked(true);
	}

	static String fee(RefundApplyActivity apply) {
		// Returns the fee as shown, currency sign included, for example ￥8.80 for one 88.00 ticket
		// at the 10% fee.
		return ((TextView) apply.findViewById(R.id.tv_fee)).getText().toString();
	}

	static String dialogTitle(BaseActivity activity) {
		return dialogText(activity, R.id.dialog_common_title);
	}

	static String dialogText(BaseActivity activity, int id) {
		// Reads from the activity's current chooseDialog; callers that expect it after a backend
		// reply first wait for it to be non-null and showing.
		return ((TextView) activity.chooseDialog.findViewById(id)).getText().toString();
	}

	/**
	 * Delivers the intent the screen started last to the detail screen below it, as the device does
	 * for a singleTop activity asked for with CLEAR_TOP.
	 */
	static void backTo(ActivityController<MyOrderDetailPaidActivity> detail, BaseActivity from) throws Exception {
		// The intent is taken, not peeked, so a later call sees only intents started after this
		// one.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(MyOrderDetailPaidActivity.class.getName(), intent.getComponent().getClassName());
		// Without FLAG_ACTIVITY_CLEAR_TOP and the singleTop launch mode the device would start a
		// second detail screen instead of reusing this one, so both are checked before the intent
		// is delivered by hand.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, Device.app().getPackageManager().resolveActivity(intent, 0).activityInfo.launchMode);
		// newIntent hands the intent to the existing detail activity, as a reused singleTop
		// activity receives it; the wait then holds until it has finished reloading.
		detail.newIntent(intent);
		Device.waitFor(() -> detail.get().loadingLayout.getVisibility() == View.GONE);
	}

	@Test
	public void refundATicket() throws Exception {
		JsonObject paid = order("10", "2", 3600);
		String userId = Backend.param(paid, "userId");
		// The balance is read before the refund so the asserts after it can compare by difference.
		BigDecimal balance = AccountCommands.balance(userId);
		// The free seats come from the schedule plan the order names, as text parsed to an int, so
		// the test can expect exactly one more afterwards.
		int seats = Integer.parseInt(Backend.param(HomeCommands.plan(Backend.param(paid, "scheduleId")), "seats"));
		MyOrderActivity tab = ordersTab();
		OrderScreens.tap(tab, paid);
		// The row's tap only records the detail intent; the wait makes sure it exists before next
		// takes it.
		Device.waitFor(() -> started(tab) != null);
		ActivityController<MyOrderDetailPaidActivity> detail = OrderScreens.next(tab);
		Device.waitFor(() -> detail.get().loadingLayout.getVisibility() == View.GONE);

		RefundApplyActivity apply = apply(detail.get());
		assertTrue(text(apply, R.id.tv_fee_notice).startsWith("退票手续费为票价的10%"));
		// Nothing is ticked yet, so the fee starts at ￥0.
		assertEquals("￥0", fee(apply));
		assertEquals(4, list(apply, R.id.lv_reason).getAdapter().getCount());
		ListView passengers = list(apply, R.id.lv_passengers);
		assertEquals("张三", text(passengers.getAdapter().getView(0, null, passengers), R.id.tv_name_value));
		assertEquals("￥88.00x1张", text(passengers.getAdapter().getView(0, null, passengers), R.id.tv_fullprice_value));
		passenger(apply, 0);
		// Ticking 张三 alone gives 10% of 88.00, that is ￥8.80.
		Device.waitFor(() -> "￥8.80".equals(fee(apply)));
		// Reason 0 is the one the record later shows as 行程改变.
		reason(apply, 0);
		// Chooses refund to the account balance, which the balance assert below depends on.
		apply.findViewById(R.id.rb_direction_account).performClick();
		apply.findViewById(R.id.btn_commit).performClick();
		Device.waitFor(() -> apply.chooseDialog != null && apply.chooseDialog.isShowing());
		assertEquals("恭喜，申请退票成功", dialogTitle(apply));

		// the ticket refunded: its seat on sale again, the fare less the fee and its premium back in the balance
		assertEquals("10/5", Backend.param(paid, "orderStatus") + "/" + Backend.param(paid, "payStatus"));
		assertEquals(seats + 1, Integer.parseInt(Backend.param(HomeCommands.plan(Backend.param(paid, "scheduleId")), "seats")));
		// 82.20 = 88.00 fare − 8.80 fee + 3.00 premium of 张三's insurance.
		assertEquals(balance.add(new BigDecimal("82.20")), AccountCommands.balance(userId));

		// the refund record
		apply.chooseDialog.findViewById(R.id.dialog_common_choose_single).performClick();
		// The success dialog's single button finishes the apply screen and starts the refund
		// records screen, which next picks up.
		assertTrue(apply.isFinishing());
		ActivityController<RefundDetailActivity> records = OrderScreens.next(apply);
		ListView list = list(records.get(), R.id.lv_detail);
		Device.waitFor(() -> list.getAdapter() != null);
		View record = list.getAdapter().getView(0, null, list);
		// With a single record its title bar is hidden and its details are shown open.
		assertEquals(View.GONE, record.findViewById(R.id.layout_title).getVisibility());
		assertEquals("退款成功", text(record, R.id.tv_status));
		assertEquals("行程改变", text(record, R.id.tv_reason_value));
		assertEquals("-￥8.80", text(record, R.id.tv_fee_value));
		assertEquals(View.VISIBLE, record.findViewById(R.id.layout_refund_detail).getVisibility());
		ListView who = (ListView) record.findViewById(R.id.lv_refund_passengers), way = (ListView) record.findViewById(R.id.lv_refund_way);
		assertEquals("张三", text(who.getAdapter().getView(0, null, who), R.id.tv_value));
		assertEquals("账户余额：", text(way.getAdapter().getView(0, null, way), R.id.tv_key));
		// The same 82.20 that the balance rose by.
		assertEquals("+￥82.20", text(way.getAdapter().getView(0, null, way), R.id.tv_value));

		// back on the order's detail, reloaded
		records.get().findViewById(R.id.iv_TitleBarBack).performClick();
		// The records screen's back button starts the detail with CLEAR_TOP, which backTo checks
		// and delivers.
		backTo(detail, records.get());
		// Only one of two tickets is refunded, so the order still reads as successful and both
		// refund buttons stay visible.
		assertEquals("订单成功", text(detail.get(), R.id.drvDate_textview));
		assertEquals(View.VISIBLE, detail.get().findViewById(R.id.btn_refund_query).getVisibility());
		assertEquals(View.VISIBLE, detail.get().findViewById(R.id.btn_refund_apply).getVisibility());
	}

	/** The paid order's detail screen, opened as the list opens it, once loaded. */
	static ActivityController<MyOrderDetailPaidActivity> paidDetail(JsonObject order) throws Exception {
		// Built directly with the orderId extra, skipping the orders list, so callers launch the
		// app with the seed user first.
		Intent intent = new Intent(Device.app(), MyOrderDetailPaidActivity.class).putExtra("orderId", Backend.param(order, "orderId"));
		ActivityController<MyOrderDetailPaidActivity> detail = Robolectric.buildActivity(MyOrderDetailPaidActivity.class, intent).setup();
		Device.waitFor(() -> detail.get().loadingLayout.getVisibility() == View.GONE);
		return detail;
	}

	/**
	 * What the apply screen asks for first (a reason, a ticket), its notice link, and the replies
	 * for tickets refunded meanwhile or an order no longer refundable.
	 */
	@Test
	public void applyChecksAndRefusals() throws Exception {
		Device.launch(OrderScreens.USER, OrderScreens.PASSWORD);
		JsonObject paid = order("10", "2", 3600);
		RefundApplyActivity apply = apply(paidDetail(paid).get());
		apply.findViewById(R.id.tv_refund_notice).performClick();
		Device.waitFor(() -> started(apply) != null);
		// Only the target of the notice link's intent is checked; the web page is not built.
		assertEquals(WebViewActivity.class.getName(), shadowOf(apply).getNextStartedActivity().getComponent().getClassName());

		apply.findViewById(R.id.btn_commit).performClick();
		// With no reason picked, the refusal is read without any wait.
		assertEquals("请选择退票原因", dialogTitle(apply));
		reason(apply, 1);
		apply.findViewById(R.id.btn_commit).performClick();
		// A reason but no ticket gives the second refusal.
		assertEquals("请选择需退车票", dialogTitle(apply));

		// 张三's ticket refunded meanwhile (on another device): look at the records or choose again
		PaidOrderTest.refund(paid, "-1");
		passenger(apply, 0);
		apply.findViewById(R.id.btn_commit).performClick();
		// This refusal comes from the reply to the commit, so the title is waited for.
		Device.waitFor(() -> dialogTitle(apply).startsWith("所选车票已退票"));
		assertEquals("查看退票", dialogText(apply, R.id.dialog_common_choose_first));
		assertEquals("再次申请", dialogText(apply, R.id.dialog_common_choose_second));

		// the rest refunded too: the order is to be looked at again
		PaidOrderTest.refund(paid, "-2");
		apply.findViewById(R.id.btn_commit).performClick();
		Device.waitFor(() -> dialogTitle(apply).startsWith("订单状态已变化"));
		// The single button starts the detail again with action getOrderDetail; only that intent
		// is checked.
		apply.chooseDialog.findViewById(R.id.dialog_common_choose_single).performClick();
		Intent back = shadowOf(apply).getNextStartedActivity();
		assertEquals("getOrderDetail", back.getAction());
		assertEquals(MyOrderDetailPaidActivity.class.getName(), back.getComponent().getClassName());
	}

	/**
	 * Refunded the way it was paid, or to the balance when paid from it; all refunds of an order
	 * together give back at most what was paid for it.
	 */
	@Test
	public void refundMoneyGoesBackAsPaid() throws Exception {
		Device.launch(OrderScreens.USER, OrderScreens.PASSWORD);
		// Two identical orders: online is made to look paid mostly with coupons, and fromAccount
		// is paid from the balance by the debit below.
		JsonObject online = order("10", "2", 3600), fromAccount = order("10", "2", 3600);
		String userId = Backend.param(online, "userId");
		// 150.00 of the 179.00 paid with coupons
		online.addProperty("couponMoney", "150.00");
		// 29.00 + 150.00 = 179.00, the order's total, so the refund below can hand back no more
		// than 29.00.
		online.addProperty("payMoney", "29.00");
		// Debits the full 174.00 against fromAccount's order code, and the balance is read after
		// the debit.
		AccountCommands.debit(userId, "174.00", Backend.param(fromAccount, "orderCode"));
		BigDecimal balance = AccountCommands.balance(userId);

		ActivityController<MyOrderDetailPaidActivity> detail = paidDetail(online);
		RefundApplyActivity apply = apply(detail.get());
		passenger(apply, 0);
		passenger(apply, 1);
		// Both tickets ticked: 2 × 8.80 = ￥17.60.
		Device.waitFor(() -> "￥17.60".equals(fee(apply)));
		reason(apply, 2);
		apply.findViewById(R.id.btn_commit).performClick();
		Device.waitFor(() -> apply.chooseDialog != null && apply.chooseDialog.isShowing());
		assertEquals("14/5", Backend.param(online, "orderStatus") + "/" + Backend.param(online, "payStatus"));
		// Refunded the way it was paid, so the balance is unchanged.
		assertEquals(balance, AccountCommands.balance(userId));
		apply.chooseDialog.findViewById(R.id.dialog_common_choose_single).performClick();
		RefundDetailActivity records = OrderScreens.<RefundDetailActivity>next(apply).get();
		ListView list = list(records, R.id.lv_detail);
		Device.waitFor(() -> list.getAdapter() != null);
		View record = list.getAdapter().getView(0, null, list);
		assertEquals("-￥17.60", text(record, R.id.tv_fee_value));
		ListView way = (ListView) record.findViewById(R.id.lv_refund_way);
		// Fares less fee plus premium would be 176.00 − 17.60 + 3.00 = 161.40, but only the 29.00
		// actually paid goes back.
		assertEquals("原路退回：+￥29.00", text(way.getAdapter().getView(0, null, way), R.id.tv_key) + text(way.getAdapter().getView(0, null, way), R.id.tv_value));

		// Refunds only 李四 of fromAccount, who has no premium: 88.00 − 8.80 = 79.20 goes back to
		// the balance it was paid from.
		PaidOrderTest.refund(fromAccount, "-2");
		assertEquals(balance.add(new BigDecimal("79.20")), AccountCommands.balance(userId));
	}

	@Test
	public void refundRecords() throws Exception {
		JsonObject paid = order("10", "2", 3600);
		// Two separate refunds, 张三 first and 李四 second, so there are two records to list.
		PaidOrderTest.refund(paid, "-1");
		PaidOrderTest.refund(paid, "-2");
		MyOrderDetailPaidActivity detail = OrderScreens.detail(ordersTab(), paid);
		assertEquals("已退款", text(detail, R.id.drvDate_textview));
		RefundDetailActivity records = OrderScreens.open(detail, detail.findViewById(R.id.btn_refund_query));
		ListView list = list(records, R.id.lv_detail);
		Device.waitFor(() -> list.getAdapter() != null);
		// One record per refund call.
		assertEquals(2, list.getAdapter().getCount());
		View last = list.getAdapter().getView(0, null, list), first = list.getAdapter().getView(1, null, list);
		// The list's first row is the later refund, 李四's, titled 退票详情1, and it comes unfolded.
		assertEquals("退票详情1", text(last, R.id.tv_refund_detail_title));
		assertEquals(View.VISIBLE, last.findViewById(R.id.layout_title).getVisibility());
		assertEquals(View.VISIBLE, last.findViewById(R.id.layout_refund_info).getVisibility());
		ListView who = (ListView) last.findViewById(R.id.lv_refund_passengers);
		assertEquals("李四", text(who.getAdapter().getView(0, null, who), R.id.tv_value));
		// Each of the three progress lines of that record is drawn with the green icon, checked by
		// the drawable's resource id.
		for (int line : new int[] { R.id.layout_line_1, R.id.layout_line_2, R.id.layout_line_3 }) {
			assertEquals(R.drawable.icon_p_green, shadowOf(last.findViewById(line).getBackground()).getCreatedFromResId());
		}
		// the earlier refund folded until its title is tapped
		assertEquals(View.GONE, first.findViewById(R.id.layout_refund_info).getVisibility());
		// Tapping the title unfolds both the info and the detail sections.
		first.findViewById(R.id.layout_title).performClick();
		assertEquals(View.VISIBLE, first.findViewById(R.id.layout_refund_info).getVisibility());
		assertEquals(View.VISIBLE, first.findViewById(R.id.layout_refund_detail).getVisibility());
	}
}
