/*
 * Checks MyOrderDetailPaidActivity against orders made by OrderScreens.order: the fields it shows,
 * where its buttons lead, and its refund buttons. Those buttons are tested for orders partly
 * refunded, fully refunded, close to departure, or marked on their line. Each test opens the
 * screen through the orders tab or directly with an orderId intent, waits for loading to end, and
 * reads views by id. refund, also called by OrderRefundTest, refunds tickets through
 * MyOrderCommands without any screen, so the screens meet a state they did not make.
 */
package com.melritix.ct_trip.orders;

import static com.melritix.ct_trip.orders.OrderScreens.detail;
import static com.melritix.ct_trip.orders.OrderScreens.order;
import static com.melritix.ct_trip.orders.OrderScreens.ordersTab;
import static com.melritix.ct_trip.orders.OrderScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;
import java.time.LocalTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.tk.activity.LinesSearchResultActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import standin.Backend;
import standin.MyOrderCommands;

/** The detail of a paid order: what it shows, its buttons, booking the route again, the refund notice. */
@RunWith(RobolectricTestRunner.class)
public class PaidOrderTest {

	@Before
	public void up() throws Exception {
		// The same setup as OrderRefundTest, so orders made here are dropped after each test.
		OrderScreens.up();
	}

	@After
	public void down() {
		OrderScreens.down();
	}

	static String row(ListView list, int position, int id) {
		// Binds the row at that position anew and reads one of its text views.
		return text(list.getAdapter().getView(position, null, list), id);
	}

	@Test
	public void paidOrderDetail() throws Exception {
		JsonObject paid = order("10", "2", 3600);
		MyOrderDetailPaidActivity detail = detail(ordersTab(), paid);
		// This screen reuses view ids for other content: endcity_textview holds the order code and
		// drvDate_textview the order's state.
		assertEquals(Backend.param(paid, "orderCode"), text(detail, R.id.endcity_textview));
		assertEquals("订单成功", text(detail, R.id.drvDate_textview));
		// Date and time are joined by two spaces.
		assertEquals(LocalDate.now().plusDays(1) + "  06:30", text(detail, R.id.drvDateTv));
		assertEquals("南京", text(detail, R.id.drvWeekTv));
		assertEquals("南京汽车客运站", text(detail, R.id.textView6));
		assertEquals("上海", text(detail, R.id.textView8));
		assertEquals("大型高一", text(detail, R.id.tv_busType));
		// pickup
		assertEquals(View.VISIBLE, detail.findViewById(R.id.lin_ticket_get).getVisibility());
		assertEquals("南京汽车客运站", text(detail, R.id.textView41));
		assertEquals("05:30-20:00", text(detail, R.id.textView37));
		assertEquals("南京市玄武区建宁路1号", text(detail, R.id.tv_upplaceaddress));
		ListView keys = (ListView) detail.findViewById(R.id.listView4);
		assertEquals("取票号 : ", row(keys, 0, R.id.tv_TitleBarRightText));
		// The pickup number is the order code with its first character dropped.
		assertEquals(Backend.param(paid, "orderCode").substring(1), row(keys, 0, R.id.endcity_textview));
		assertEquals(2, ((ListView) detail.findViewById(R.id.listView5)).getAdapter().getCount());
		// contact, passengers, price with the coupon taken off, insurance
		assertEquals("张三", text(detail, R.id.textView16));
		// The card number keeps its first four and last two digits and the phone its first three
		// and last four.
		assertEquals("3201************34", text(detail, R.id.textView18));
		assertEquals("138****8000", text(detail, R.id.textView20));
		ListView passengers = (ListView) detail.findViewById(R.id.listView1);
		assertEquals(2, passengers.getAdapter().getCount());
		assertEquals("李四", row(passengers, 1, R.id.endcity_textview));
		assertEquals("+￥88.00x2张", text(detail, R.id.textView22));
		assertEquals(View.GONE, detail.findViewById(R.id.layout_with_children).getVisibility());
		// 174.00 = 176.00 in tickets + 3.00 premium − 5.00 coupon.
		assertEquals("￥174.00", text(detail, R.id.textView12));
		ListView deductions = (ListView) detail.findViewById(R.id.listView2);
		// Only the coupon row is listed among the deductions.
		assertEquals(1, deductions.getAdapter().getCount());
		assertEquals("优惠券 : ", row(deductions, 0, R.id.tv_TitleBarRightText));
		assertEquals("-￥5.00", row(deductions, 0, R.id.endcity_textview));
		ListView insurance = (ListView) detail.findViewById(R.id.listView3);
		assertEquals("+￥3.00x1份", row(insurance, 0, R.id.endcity_textview));
		// issued, nothing refunded yet
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_refund_apply).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_refund_info).getVisibility());
		// With no refund yet the records button is INVISIBLE, keeping its space, while
		// layout_extra is GONE.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.btn_refund_query).getVisibility());
		assertEquals(View.VISIBLE, detail.findViewById(R.id.button1).getVisibility());
		assertEquals(View.GONE, detail.findViewById(R.id.layout_extra).getVisibility());
	}

	@Test
	public void bookTheRouteAgain() throws Exception {
		JsonObject paid = order("10", "2", 3600);
		MyOrderDetailPaidActivity detail = detail(ordersTab(), paid);
		detail.findViewById(R.id.button1).performClick();
		Device.waitFor(() -> OrderScreens.started(detail) != null);
		// Peeked, not taken, so next below can still build the search screen from it.
		Intent search = OrderScreens.started(detail);
		assertEquals(LinesSearchResultActivity.class.getName(), search.getComponent().getClassName());
		CityBean start = (CityBean) search.getSerializableExtra("startcity"), end = (CityBean) search.getSerializableExtra("endcity");
		assertEquals("390073 南京 nanjingshi 2", start.getCityId() + " " + start.getCityName() + " " + start.getCityPinyin() + " " + start.getEndTypeId());
		assertEquals("400001 上海 shanghaishi 2", end.getCityId() + " " + end.getCityName() + " " + end.getCityPinyin() + " " + end.getEndTypeId());
		assertEquals(Constant.NEXTTIME, search.getStringExtra("drvdate"));
		// Backend.LOG is counted before the screen is built, so only requests made afterwards are
		// searched; each entry is read as a name in r[0] and parameters in r[1], and one
		// querySchPlans naming both city ids must appear.
		int requests = Backend.LOG.size();
		OrderScreens.next(detail);
		Device.waitFor(() -> Backend.LOG.subList(requests, Backend.LOG.size()).stream()
				.anyMatch(r -> "querySchPlans".equals(r[0]) && r[1].contains("390073") && r[1].contains("400001")));
	}

	@Test
	public void refundNotice() throws Exception {
		JsonObject paid = order("10", "2", 3600);
		MyOrderDetailPaidActivity detail = detail(ordersTab(), paid);
		detail.findViewById(R.id.btn_refund_info).performClick();
		Device.waitFor(() -> OrderScreens.started(detail) != null);
		WebViewActivity page = OrderScreens.<WebViewActivity>next(detail).get();
		assertEquals("退票说明", text(page, R.id.tv_TitleBarText));
		// The notice reaches the WebView as data with a base URL rather than a loaded link, and
		// names the start station.
		assertTrue(shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadDataWithBaseURL().data.contains("南京汽车客运站退票说明"));
	}

	/** The buttons by the order's state: refund apply while it may be refunded, records once there are some. */
	@Test
	public void buttonsByState() throws Exception {
		// Launched first because the detail screens below are built directly, without ordersTab.
		Device.launch(OrderScreens.USER, OrderScreens.PASSWORD);
		JsonObject partly = order("10", "2", 3600), all = order("10", "2", 3600), late = order("10", "2", 3600), extra = order("10", "2", 3600);
		// partly keeps 李四's ticket, while all has both tickets refunded by one call with two ids.
		refund(partly, "-1");
		refund(all, "-1,-2");
		// late departs today, 90 minutes from now truncated to the minute; extra has commond set
		// to 1 on its line.
		late.addProperty("drvDate", LocalDate.now().toString());
		late.addProperty("drvTime", LocalTime.now().plusMinutes(90).withSecond(0).withNano(0).toString());
		extra.getAsJsonObject("line").addProperty("commond", "1");
		// Each row names the order for the failure message, then gives the state text and the two
		// buttons' visibility.
		String[][] expected = {
				// order, status, apply, record
				{ "部分", "订单成功", "VISIBLE", "VISIBLE" }, { "全部", "已退款", "INVISIBLE", "VISIBLE" },
				{ "临近发车", "订单成功", "INVISIBLE", "INVISIBLE" }, { "加班车", "订单成功", "INVISIBLE", "INVISIBLE" } };
		JsonObject[] orders = { partly, all, late, extra };
		for (int i = 0; i < orders.length; i++) {
			Intent intent = new Intent(Device.app(), MyOrderDetailPaidActivity.class).putExtra("orderId", Backend.param(orders[i], "orderId"));
			MyOrderDetailPaidActivity detail = Robolectric.buildActivity(MyOrderDetailPaidActivity.class, intent).setup().get();
			Device.waitFor(() -> detail.loadingLayout.getVisibility() == View.GONE);
			String shown = text(detail, R.id.drvDate_textview) + " " + visibility(detail, R.id.btn_refund_apply) + " " + visibility(detail, R.id.btn_refund_query);
			// The first argument is the message, so a failure names the order.
			assertEquals(expected[i][0], expected[i][1] + " " + expected[i][2] + " " + expected[i][3], shown);
			// Only extra, at index 3, shows layout_extra.
			assertEquals(expected[i][0], i == 3 ? View.VISIBLE : View.GONE, detail.findViewById(R.id.layout_extra).getVisibility());
		}
	}

	static String visibility(MyOrderDetailPaidActivity detail, int id) {
		int v = detail.findViewById(id).getVisibility();
		// Any value other than VISIBLE or INVISIBLE is reported as GONE.
		return v == View.VISIBLE ? "VISIBLE" : v == View.INVISIBLE ? "INVISIBLE" : "GONE";
	}

	/** Refunds tickets of the order at the stand-in (ids: "-n" for the order's nth passenger). */
	static void refund(JsonObject order, String tickets) {
		JsonObject params = new JsonObject();
		params.addProperty("userId", Backend.param(order, "userId"));
		params.addProperty("orderId", Backend.param(order, "orderId"));
		// Each - becomes the orderId followed by -, so for orderId X the tickets -1,-2 become
		// X-1,X-2.
		params.addProperty("detailIds", tickets.replace("-", Backend.param(order, "orderId") + "-"));
		// Reason 1 and direction 0 are fixed, and a result other than 0 fails the calling test at
		// once.
		params.addProperty("refundReason", "1");
		params.addProperty("refundDirection", "0");
		assertEquals("0", Backend.param(MyOrderCommands.refundTicket(params), "result"));
	}
}
