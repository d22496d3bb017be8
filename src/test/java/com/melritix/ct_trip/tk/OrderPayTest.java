/*
 * Robolectric tests of the order pay screen: from an order to the result screen, for each pay
 * mode. The order is either submitted through the fill-in form or saved directly with a
 * saveOrderRedis request. up deep-copies every order, the seed user, its ledger, its red packets
 * and its coupons, and gives the user a salted MD5 pay password. down interrupts the countdown
 * threads, drops orders added during the test, and writes the saved copies back into the same
 * JsonObject instances, so the shared maps keep their objects. Most tests chain payScreen,
 * payWith, useBalance and back; browse follows the web pay page through its redirects to its final
 * text.
 */
package com.melritix.ct_trip.tk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.my.bonus_account.MyAccountInfoActivity;
import com.melritix.ct_trip.orders.MyOrderDetailFailToPayActivity;
import com.melritix.ct_trip.tk.activity.LinesSearchResultActivity;
import com.melritix.ct_trip.tk.activity.OrderFillinActivity;
import com.melritix.ct_trip.tk.activity.OrderPayActivity;
import com.melritix.ct_trip.tk.activity.OrderPayFinishActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;
import com.melritix.ct_trip.update.NetworkClient;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.JsonParseBaseUtil;
import com.melritix.ct_trip.utils.MD5;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.melritix.hybird.nj.R;

import standin.AccountCommands;
import standin.MyCommands;
import standin.Orders;
import standin.UserCommands;

/** The pay screen: from a submitted order to the result screen, by each pay mode. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

	/**
	 * USER and PASSWORD are shared with OrderFillinTest; PAY_PASSWORD is the one up stores for
	 * that user.
	 */
	static final String USER = OrderFillinTest.USER, PASSWORD = OrderFillinTest.PASSWORD, PAY_PASSWORD = "pay2468";

	/**
	 * Deep copies keyed by order id: down uses the keys to drop new orders and the values to
	 * restore the old ones.
	 */
	private Map<String, JsonObject> orders = new HashMap<String, JsonObject>();
	private JsonObject user;
	/**
	 * userId is read from the seed in up; balance is kept as a plain string so it can be compared
	 * with the text shown on screen.
	 */
	private String userId, balance;
	/**
	 * The ledger entries as they stood before the test; down keeps only these, which removes any
	 * entry a payment added.
	 */
	private List<JsonObject> ledger;
	/**
	 * Copies keyed by pkMemberCbId and pkCouponId, the same keys down uses to match each live item
	 * with its copy.
	 */
	private Map<String, JsonObject> packets = new HashMap<String, JsonObject>(), coupons = new HashMap<String, JsonObject>();

	/** The seed user with a pay password; the state the tests change kept to be put back. */
	@Before
	public void up() throws Exception {
		Device.start();
		Orders.ORDERS.forEach((id, order) -> orders.put(id, order.deepCopy()));
		JsonObject seed = UserCommands.find(USER);
		// The user is copied before the pay password fields are added, so restoring it in down
		// removes those fields again.
		user = seed.deepCopy();
		userId = seed.get("userId").getAsString();
		// A new list holding the same entry objects, which retainAll later compares against.
		ledger = new ArrayList<JsonObject>(AccountCommands.LEDGER.get(userId));
		balance = AccountCommands.balance(userId).toPlainString();
		AccountCommands.RED_PACKETS.get(userId).forEach(p -> packets.put(p.get("pkMemberCbId").getAsString(), p.deepCopy()));
		MyCommands.COUPONS.get(userId).forEach(c -> coupons.put(c.get("pkCouponId").getAsString(), c.deepCopy()));
		// The stored password is the lowercase MD5 of the password with the suffix appended;
		// payScreen sends the value built the same way.
		seed.addProperty("payPwd", MD5.getMD5(PAY_PASSWORD + "PASSWORD_SALT_PLACEHOLDER").toLowerCase());
		seed.addProperty("havePayPwd", "Y");
		// Every test starts with no failed tries; after one wrong password the account screen
		// reports 4 tries left.
		seed.addProperty("payFailCount", "0");
	}

	@After
	public void down() {
		// Turns off the WeChat installed flag that wechatPayNeedsWechatAndLeavesOrderUnpaid turns
		// on.
		WXAPIFactory.installed = false;
		// the pay screens' countdowns
		Thread.getAllStackTraces().keySet().stream().filter(t -> Constant.LASTTIME_FROM_FILLIN.equals(t.getName())).forEach(Thread::interrupt);
		// Only orders that existed in up stay; ids added during the test are removed.
		Orders.ORDERS.keySet().retainAll(orders.keySet());
		// Orders are restored in place rather than replaced, so anything still holding the same
		// object sees the restored fields.
		orders.forEach((id, order) -> restore(Orders.find(id), order));
		restore(UserCommands.find(USER), user);
		// Entries that were not there when up ran are removed.
		AccountCommands.LEDGER.get(userId).retainAll(ledger);
		AccountCommands.RED_PACKETS.get(userId).forEach(p -> restore(p, packets.get(p.get("pkMemberCbId").getAsString())));
		MyCommands.COUPONS.get(userId).forEach(c -> restore(c, coupons.get(c.get("pkCouponId").getAsString())));
	}

	static void restore(JsonObject item, JsonObject copy) {
		// The keys are copied to a new list first, because removing from a key set while iterating
		// it is not allowed.
		new ArrayList<String>(item.keySet()).forEach(item::remove);
		// Then every entry of the copy is added, so the item ends with exactly the copy's keys and
		// values.
		copy.entrySet().forEach(e -> item.add(e.getKey(), e.getValue()));
	}

	/**
	 * The device's browser on the web page screen: loads the address the screen opened, tells the
	 * screen's client each address it goes through and returns the text of the page it ends on.
	 */
	static String browse(Activity page) throws Exception {
		WebView web = (WebView) page.findViewById(R.id.webView1);
		// Starts at the address the screen loaded; the loop makes one pass for each hop.
		String url = shadowOf(web).getLastLoadedUrl(), text = null;
		while (url != null) {
			// Each address is reported to the screen's client before it is fetched, so the client
			// sees every hop, the last one included.
			shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			// Redirects are not followed automatically, so every hop reaches onPageStarted above.
			connection.setInstanceFollowRedirects(false);
			// A 302 continues with its Location header; any other code ends the loop once this
			// body is read. For example, 302, 302, 200 makes three passes and returns the body of
			// the 200.
			url = connection.getResponseCode() == 302 ? connection.getHeaderField("Location") : null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			// Only the body of the last pass is kept; the head and the tags are removed without
			// trimming.
			text = out.toString(StandardCharsets.UTF_8).replaceAll("<head>.*</head>|<[^>]*>", "");
		}
		// Runs whatever the client's onPageStarted calls queued before the text is returned.
		Device.runLooper();
		return text;
	}

	/** The pay screen once the order's pay info is in. */
	static OrderPayActivity loaded(OrderPayActivity pay) throws Exception {
		// The loading layout hides once the reply with the order's pay info has been handled.
		Device.waitFor(() -> pay.findViewById(R.id.layout_loading).getVisibility() == View.GONE);
		return pay;
	}

	static String shown(Activity screen, int container, int id) {
		return OrderFillinTest.shown(screen, container, id);
	}

	/** The stand-in's reply to a command sent as the app sends it. */
	static JsonObject send(String cmd, String params) throws Exception {
		// Posts through the app's own NetworkClient and JsonParseBaseUtil.formatJson, so the
		// request takes the app's format; the reply body is parsed as one JSON object.
		return JsonParser.parseString(NetworkClient.getInstance(Device.app()).postBody("http://app.travel.example/mobile/mainRequest.htm",
				new JsonParseBaseUtil().formatJson("{\"cmd\":\"" + cmd + "\",\"params\":" + params + "}"))).getAsJsonObject();
	}

	/**
	 * The pay screen as the order form opens it, the user logged in at the app's start, on an order
	 * the stand-in made as the form has it made: 李四 on tomorrow's K101, 88 + 3 (乘车意外险) - 2
	 * (立减) and the red packets given.
	 */
	static ActivityController<OrderPayActivity> payScreen(String redPacket) throws Exception {
		Device.launch(USER, PASSWORD);
		String date = OrderFillinTest.tomorrow();
		// The schedule id is K101- followed by the date without dashes, so YYYY-MM-DD becomes
		// K101-YYYYMMDD. redPacket is passed through unchanged: payScreen("5") gives 88 + 3 - 5 -
		// 2 = 84.
		JsonObject reply = send("saveOrderRedis", "{\"userId\":\"" + Constant.userId + "\",\"cityId\":\"390073\",\"scheduleId\":\"K101-"
				+ date.replace("-", "") + "\",\"drvDate\":\"" + date + "\",\"passengers\":[\"1♂李四♂320102198506151236♂0♂I11|1,♂Y\"],"
				+ "\"linkName\":\"李四\",\"linkMobile\":\"13900139000\",\"reduceActionId\":\"A1\",\"redPacketValue\":\"" + redPacket
				+ "\",\"payPwd\":\"" + MD5.getMD5(PAY_PASSWORD + "PASSWORD_SALT_PLACEHOLDER").toLowerCase() + "\"}");
		Intent intent = new Intent(Device.app(), OrderPayActivity.class);
		intent.putExtra("startcity", OrderFillinTest.city("390073", "南京"));
		intent.putExtra("endcity", OrderFillinTest.city("400001", "上海"));
		intent.putExtra("lasttimetag", Constant.LASTTIME_FROM_FILLIN);
		// The order id comes from the reply's detail; order() later finds the same order through
		// this extra.
		intent.putExtra("orderid", reply.getAsJsonObject("detail").get("orderId").getAsString());
		ActivityController<OrderPayActivity> screen = Robolectric.buildActivity(OrderPayActivity.class, intent).setup();
		loaded(screen.get());
		return screen;
	}

	static JsonObject order(OrderPayActivity pay) {
		// Finds the live order by the id the screen was opened with, so changes the test makes
		// here are what the screen reads.
		return Orders.find(pay.getIntent().getStringExtra("orderid"));
	}

	/** Chooses the pay mode by its name (null: none) and pays now. */
	static void payWith(OrderPayActivity pay, String mode) throws Exception {
		ListView modes = (ListView) pay.findViewById(R.id.listViewInScroll1);
		// Modes are matched by their shown name, and a mode already checked is not clicked again.
		// With null no name matches, so nothing is clicked.
		for (int i = 0; i < modes.getAdapter().getCount(); i++) {
			PayModelDetailBean item = (PayModelDetailBean) modes.getAdapter().getItem(i);
			if (item.getShowName().equals(mode) && !item.isChecked()) {
				modes.performItemClick(null, i, i);
			}
		}
		// Toasts are reset so that a toast read afterwards comes from this pay click.
		ShadowToast.reset();
		pay.findViewById(R.id.layout_paynow).performClick();
		OrderFillinTest.settled();
	}

	/**
	 * Uses the amount of the balance with the pay password on the account pay screen; back on the
	 * pay screen, or the account pay screen when it refuses.
	 */
	static Activity useBalance(ActivityController<OrderPayActivity> screen, String amount, String password) throws Exception {
		Activity account = OrderFillinTest.open(screen.get(), screen.get().findViewById(R.id.layout_personaldue));
		// Waits until the account screen shows its balance form.
		Device.waitFor(() -> account.findViewById(R.id.et_paymoney) != null);
		((EditText) account.findViewById(R.id.et_paymoney)).setText(amount);
		((EditText) account.findViewById(R.id.et_password)).setText(password);
		account.findViewById(R.id.button2).performClick();
		// The account screen either finishes on success or shows a dialog on refusal; the wait
		// ends on whichever comes first.
		Device.waitFor(() -> account.isFinishing() || OrderFillinTest.dialog() != null);
		// On success the pay screen is brought back; on refusal the account screen is returned so
		// the caller can answer its dialog.
		return account.isFinishing() ? back(screen, account) : account;
	}

	/** The pay screen back on top with the result the screen finished with. */
	static OrderPayActivity back(ActivityController<OrderPayActivity> screen, Activity account) throws Exception {
		// The fragment is held so the wait can tell when a new one has replaced it.
		Fragment before = screen.get().getSupportFragmentManager().findFragmentById(R.id.layout_personal);
		OrderFillinTest.back(screen.get(), account);
		// Pausing and resuming runs the pay screen's resume path, after which the layout_personal
		// fragment is replaced.
		screen.pause().resume();
		Device.waitFor(() -> screen.get().getSupportFragmentManager().findFragmentById(R.id.layout_personal) != before
				&& screen.get().getSupportFragmentManager().findFragmentById(R.id.layout_personal).getView() != null);
		return screen.get();
	}

	@Test
	public void submittedOrderPaidFromBalanceWithPayPassword() throws Exception {
		OrderFillinActivity form = OrderFillinTest.search(USER, PASSWORD, "06:30");
		// The red packet value is read before paying so the amount taken can be checked
		// afterwards.
		BigDecimal packetValue = AccountCommands.redPacketValue(userId);
		OrderFillinTest.pick(form, false, "李四");
		OrderFillinTest.pick(form, true, "李四");
		Activity coupons = OrderFillinTest.open(form, OrderFillinTest.priceRow(form, R.id.layout_coupon));
		Device.waitFor(() -> coupons.findViewById(R.id.layout_loading1).getVisibility() == View.GONE);
		// The 10元 coupon is picked from the list headed by the 不使用优惠券 row.
		OrderFillinTest.row(OrderFillinTest.listShowing(coupons.getWindow().getDecorView(), "不使用优惠券"), "10元").performClick();
		OrderFillinTest.back(form, coupons);
		Activity packets = OrderFillinTest.open(form, OrderFillinTest.priceRow(form, R.id.layout_redpacket));
		Device.waitFor(() -> packets.findViewById(R.id.et_paymoney) != null);
		((EditText) packets.findViewById(R.id.et_paymoney)).setText("5");
		((EditText) packets.findViewById(R.id.et_password)).setText(PAY_PASSWORD);
		packets.findViewById(R.id.button2).performClick();
		Device.waitFor(packets::isFinishing);
		OrderFillinTest.back(form, packets);
		OrderFillinTest.settled();
		OrderFillinTest.submit(form);
		ActivityController<OrderPayActivity> screen = Robolectric.buildActivity(OrderPayActivity.class, shadowOf(form).getNextStartedActivity()).setup();
		OrderPayActivity pay = loaded(screen.get());
		JsonObject order = OrderFillinTest.lastOrder();
		assertEquals("您已成功提交订单，请在30之内完成付款，否则订单将被取消！", ((TextView) pay.findViewById(R.id.tv_headnotice)).getText().toString());
		// 88 + 3 (乘车意外险) - 10 (优惠券) - 5 (红包) - 2 (立减)
		assertEquals("￥74.00", shown(pay, R.id.layout2, R.id.endcity_textview));
		assertEquals("余额" + balance + "元", shown(pay, R.id.layout_personal, R.id.tv_due));

		// Using the whole 74 from the balance leaves nothing for another mode, so pay now goes
		// straight on to the web page.
		useBalance(screen, "74", PAY_PASSWORD);
		assertEquals("-￥74.00", shown(pay, R.id.layout_personal, R.id.tv_due));

		pay.findViewById(R.id.layout_paynow).performClick();
		Device.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Activity web = Device.next(pay);
		assertEquals("支付完成", browse(web));
		// Both status fields are joined into one string, so a failing check shows both of them.
		assertEquals("10 2", order.get("orderStatus").getAsString() + " " + order.get("payStatus").getAsString());
		// paid: the balance, the red packets and the coupon taken
		assertEquals(new BigDecimal(balance).subtract(new BigDecimal(74)) + " " + packetValue.subtract(new BigDecimal(5)),
				AccountCommands.balance(userId) + " " + AccountCommands.redPacketValue(userId));
		// The coupon used is found by the order's couponCode, and its state is checked after
		// paying.
		assertEquals("3", MyCommands.COUPONS.get(userId).stream().filter(c -> c.get("couponCode").getAsString()
				.equals(order.get("couponCode").getAsString())).findFirst().get().get("couponState").getAsString());
		assertTrue(pay.isFinishing());
		OrderPayFinishActivity finish = Device.next(pay);
		Device.waitFor(() -> finish.findViewById(R.id.tv_hint) != null);
		assertEquals("购票成功", ((TextView) finish.findViewById(R.id.tv_hint)).getText().toString());
		assertEquals(View.VISIBLE, finish.findViewById(R.id.layout_success_text).getVisibility());
		assertTrue(((ListView) finish.findViewById(R.id.lv_successtext)).getAdapter().getCount() > 0);
		// buy again: the results of the order's route
		finish.findViewById(R.id.layout4).findViewById(R.id.button2).performClick();
		// Buy again starts the search results for the order's own start and end cities.
		Device.waitFor(() -> shadowOf(finish).peekNextStartedActivity() != null);
		Intent again = shadowOf(finish).getNextStartedActivity();
		assertEquals(LinesSearchResultActivity.class.getName(), again.getComponent().getClassName());
		assertEquals("南京 上海", ((CityBean) again.getSerializableExtra("startcity")).getCityName() + " "
				+ ((CityBean) again.getSerializableExtra("endcity")).getCityName());
	}

	@Test
	public void payScreenShowsOrderCountsDownTimesOutAndConfirmsBack() throws Exception {
		ActivityController<OrderPayActivity> screen = payScreen("5");
		OrderPayActivity pay = screen.get();
		// Date, time, start city and station are joined with spaces, so one assertion covers the
		// whole header row.
		assertEquals(OrderFillinTest.tomorrow() + " 06:30 南京 南京汽车客运站", shown(pay, R.id.layout1, R.id.tv_TitleBarRightText) + " "
				+ shown(pay, R.id.layout1, R.id.endcity_textview) + " " + shown(pay, R.id.layout1, R.id.drvDate_textview) + " "
				+ shown(pay, R.id.layout1, R.id.drvDateTv));
		assertEquals("+￥88.00x1张", shown(pay, R.id.layout2, R.id.tv_fullticket));
		// 91 less the red packet and the member action
		assertEquals("￥84.00", shown(pay, R.id.layout2, R.id.endcity_textview));
		ListView deductions = (ListView) pay.findViewById(R.id.lv_attributelist);
		assertTrue(OrderFillinTest.row(deductions, "-￥5.00") != null && OrderFillinTest.row(deductions, "-￥2.00") != null);
		assertEquals("￥84.00", shown(pay, R.id.layout_personal, R.id.tv_surpluspay));
		// Five pay modes are listed.
		assertEquals(5, ((ListView) pay.findViewById(R.id.listViewInScroll1)).getAdapter().getCount());
		// the countdown service counts the time left on the pay button
		TextView left = (TextView) pay.findViewById(R.id.layout_paynow).findViewById(R.id.textView6);
		// The time left starts at the 30 minutes from the head notice, so its text starts with 29
		// once the countdown has run.
		Device.waitFor(() -> left.getText().toString().startsWith("29"));

		pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("订单还未支付，是否确认返回", OrderFillinTest.dialog());
		// The second choice declines going back, so the pay screen stays open.
		OrderFillinTest.choose(R.id.dialog_common_choose_second);
		assertFalse(pay.isFinishing());

		// the pay time runs out while the screen shows
		order(pay).addProperty("orderTime", System.currentTimeMillis() - Orders.PAY_MINUTES * 60000L + 2000);
		// orderTime was set so the order has 2 seconds left; resuming makes the screen read the
		// order again, and the time runs out during the wait.
		screen.pause().resume();
		Device.waitFor(() -> "该订单已超时，请重新购票".equals(OrderFillinTest.dialog()));
		OrderFillinTest.choose(R.id.dialog_common_choose_single);
		// The single button of the timeout dialog closes the pay screen.
		assertTrue(pay.isFinishing());
	}

	@Test
	public void alipayLeavesOrderUnpaid() throws Exception {
		OrderPayActivity pay = payScreen("0").get();
		payWith(pay, "支付宝");
		Device.waitFor(() -> OrderFillinTest.toast() != null);
		assertEquals("用户中途取消", OrderFillinTest.toast());
		JsonObject sign = OrderFillinTest.lastRequest("alipay");
		// Action, pay model and order id are joined into one string so one assertion checks the
		// whole sign request.
		assertEquals("do_sign 173 " + order(pay).get("orderId").getAsString(), sign.get("action").getAsString() + " "
				+ sign.get("otherPayModel").getAsString() + " " + sign.get("orderId").getAsString());
		assertTrue(Orders.unpaid(order(pay)));
		assertFalse(pay.isFinishing());
	}

	@Test
	public void wechatPayNeedsWechatAndLeavesOrderUnpaid() throws Exception {
		OrderPayActivity pay = payScreen("0").get();
		payWith(pay, "微信支付");
		assertEquals("", OrderFillinTest.dialog());
		OrderFillinTest.choose(R.id.dialog_common_choose_single);
		// While WeChat is not installed, no wxpay request is sent; once installed is set, the same
		// choice sends one.
		assertEquals(null, OrderFillinTest.lastRequest("wxpay"));
		WXAPIFactory.installed = true;
		payWith(pay, "微信支付");
		assertEquals("17 " + order(pay).get("orderId").getAsString(), OrderFillinTest.lastRequest("wxpay").get("otherPayModel").getAsString()
				+ " " + OrderFillinTest.lastRequest("wxpay").get("orderId").getAsString());
		assertTrue(Orders.unpaid(order(pay)));
		assertFalse(pay.isFinishing());
	}

	@Test
	public void tenpayWithPartOfBalancePaysRestOnItsPageAndOrderStaysUnpaid() throws Exception {
		ActivityController<OrderPayActivity> screen = payScreen("5");
		OrderPayActivity pay = screen.get();
		useBalance(screen, "50", PAY_PASSWORD);
		// 84 after the red packet, less 50 from the balance
		assertEquals("-￥50.00 ￥34.00", shown(pay, R.id.layout_personal, R.id.tv_due) + " " + shown(pay, R.id.layout_personal, R.id.tv_surpluspay));
		// 84 after the red packet, less the 50 from the balance, leaves 34 for the 财付通 page.
		payWith(pay, "财付通");
		Activity web = Device.next(pay);
		assertEquals("财付通：请支付￥34.00", browse(web));
		// The page address carries the pay model and a payPwd parameter.
		assertTrue(web.getIntent().getStringExtra("url").contains("otherPayModel=325&payPwd="));
		assertTrue(Orders.unpaid(order(pay)));
		// The balance is not taken while the order stays unpaid.
		assertEquals(balance, AccountCommands.balance(userId).toPlainString());
		assertFalse(pay.isFinishing());
	}

	@Test
	public void bankPayListsDebitAndCreditBanksAndOpensBankPage() throws Exception {
		OrderPayActivity pay = payScreen("0").get();
		payWith(pay, "网银支付");
		Activity banks = Device.next(pay);
		Device.waitFor(() -> banks.findViewById(R.id.bank_pay_viewpager) != null
				&& ((ViewPager) banks.findViewById(R.id.bank_pay_viewpager)).getAdapter() != null);
		ViewPager pager = (ViewPager) banks.findViewById(R.id.bank_pay_viewpager);
		// the common banks, then each letter's
		assertEquals(9, OrderFillinTest.listShowing(pager, "农业银行").getAdapter().getCount());
		banks.findViewById(R.id.bank_pay_credit).performClick();
		Device.runLooper();
		assertEquals(1, pager.getCurrentItem());
		ListView credit = OrderFillinTest.listShowing(pager, "中信银行信用卡");
		assertEquals(5, credit.getAdapter().getCount());
		credit.performItemClick(null, 4, 4);
		OrderFillinTest.settled();
		Activity web = Device.next(banks);
		// With no red packet the amount is 88 + 3 - 2 = 89.
		assertEquals("中信银行信用卡：请支付￥89.00", browse(web));
		assertEquals("3091", OrderFillinTest.lastRequest("wapPay").get("otherPayModel").getAsString());
		assertTrue(Orders.unpaid(order(pay)));
	}

	@Test
	public void balanceRulesAndPayModeNeeded() throws Exception {
		ActivityController<OrderPayActivity> screen = payScreen("0");
		OrderPayActivity pay = screen.get();
		// With no mode chosen the screen only shows a toast.
		payWith(pay, null);
		assertEquals("请选择支付方式", OrderFillinTest.toast());
		// no pay password yet: set on the account pay screen, which then shows its balance form
		UserCommands.find(USER).addProperty("havePayPwd", "N");
		// The stored code is removed so the wait below can tell when a new code has been sent.
		UserCommands.CODES.remove(USER);
		Activity account = OrderFillinTest.open(pay, pay.findViewById(R.id.layout_personaldue));
		Device.waitFor(() -> account.findViewById(R.id.btn_sendcode) != null);
		account.findViewById(R.id.btn_sendcode).performClick();
		Device.waitFor(() -> UserCommands.CODES.containsKey(USER));
		((EditText) account.findViewById(R.id.et_checkcode)).setText(UserCommands.CODES.get(USER));
		((EditText) account.findViewById(R.id.et_pwd)).setText(PAY_PASSWORD);
		((EditText) account.findViewById(R.id.et_pwd2)).setText(PAY_PASSWORD);
		account.findViewById(R.id.button2).performClick();
		Device.waitFor(() -> account.findViewById(R.id.et_paymoney) != null);
		assertEquals("设置成功", OrderFillinTest.toast());
		// no more than the order and the balance, with the right pay password
		((EditText) account.findViewById(R.id.et_paymoney)).setText("100");
		((EditText) account.findViewById(R.id.et_password)).setText(PAY_PASSWORD);
		account.findViewById(R.id.button2).performClick();
		Device.waitFor(() -> OrderFillinTest.dialog() != null);
		// 100 is more than the order's 89, so the amount is refused.
		assertEquals("请输入小于等于订单金额的数值", OrderFillinTest.dialog());
		OrderFillinTest.choose(R.id.dialog_common_choose_single);
		((EditText) account.findViewById(R.id.et_paymoney)).setText("30");
		((EditText) account.findViewById(R.id.et_password)).setText("pay1357");
		account.findViewById(R.id.button2).performClick();
		// One wrong password leaves 4 tries, because up reset payFailCount to 0.
		Device.waitFor(() -> "支付密码错误，您最多还可以输入4次".equals(OrderFillinTest.dialog()));
		OrderFillinTest.choose(R.id.dialog_common_choose_single);
		// Leaving through the title bar's right text returns without paying, so the balance is
		// shown unchanged.
		account.findViewById(R.id.tv_TitleBarRightText).performClick();
		back(screen, account);
		assertEquals("余额" + balance + "元", shown(pay, R.id.layout_personal, R.id.tv_due));
		// part of the balance still needs a pay mode for the rest
		useBalance(screen, "30", PAY_PASSWORD);
		// 89 - 30 = 59 is left, which still needs a pay mode.
		assertEquals("￥59.00", shown(pay, R.id.layout_personal, R.id.tv_surpluspay));
		payWith(pay, null);
		assertEquals("请选择支付方式", OrderFillinTest.toast());
		assertTrue(Orders.unpaid(order(pay)));
	}

	/** The result screen the pay screen opens when the web pay page returns, once the order's state is read. */
	static OrderPayFinishActivity result(Intent intent) throws Exception {
		OrderPayFinishActivity finish = Robolectric.buildActivity(OrderPayFinishActivity.class, intent).setup().get();
		Device.waitFor(() -> finish.findViewById(R.id.tv_hint) != null);
		return finish;
	}

	@Test
	public void resultScreenShowsProcessingOrFailedByOrderState() throws Exception {
		OrderPayActivity pay = payScreen("0").get();
		// A "tts.pay" broadcast with tag 0 makes the pay screen finish and start the result
		// screen; that intent is reused below to build result screens after the order is changed.
		Device.app().sendBroadcast(new Intent("tts.pay").putExtra("tag", 0));
		Device.runLooper();
		assertTrue(pay.isFinishing());
		Intent intent = shadowOf(pay).getNextStartedActivity();
		// paid, its tickets not issued yet
		order(pay).addProperty("payStatus", "2");
		OrderPayFinishActivity processing = result(intent);
		assertEquals("正在确认支付结果，请稍后查看订单", ((TextView) processing.findViewById(R.id.tv_hint)).getText().toString());
		// While the result is still being confirmed, the buy again button is hidden.
		assertEquals(View.GONE, processing.findViewById(R.id.layout4).findViewById(R.id.button2).getVisibility());
		processing.findViewById(R.id.layout4).findViewById(R.id.button1).performClick();
		Intent detail = shadowOf(processing).getNextStartedActivity();
		assertEquals(MyOrderDetailFailToPayActivity.class.getName() + " " + intent.getStringExtra("orderid"),
				detail.getComponent().getClassName() + " " + detail.getStringExtra("orderId"));
		// closed unpaid
		order(pay).addProperty("orderStatus", "9");
		// Setting orderStatus to 9 and payStatus to 1 together gives the failed result.
		order(pay).addProperty("payStatus", "1");
		OrderPayFinishActivity failed = result(intent);
		assertEquals("购票失败，票款将退回您的账户", ((TextView) failed.findViewById(R.id.tv_hint)).getText().toString());
		failed.findViewById(R.id.layout4).findViewById(R.id.button2).performClick();
		assertEquals(MyAccountInfoActivity.class.getName(), shadowOf(failed).getNextStartedActivity().getComponent().getClassName());
		// Opening the account screen also finishes the failed result screen.
		assertTrue(failed.isFinishing());
		// the same state read after the screen was put away ends in the error view
		org.robolectric.android.controller.ActivityController<OrderPayFinishActivity> away = Robolectric.buildActivity(OrderPayFinishActivity.class, intent).setup();
		// The screen saves its state and stops before the order state arrives, which ends in the
		// error fragment.
		away.pause().saveInstanceState(new android.os.Bundle()).stop();
		Device.waitFor(() -> away.get().fragmentManager.findFragmentById(R.id.layout_finish_loading) instanceof com.melritix.ct_trip.common.fragment.LoadingErrorFragment);
	}
}
