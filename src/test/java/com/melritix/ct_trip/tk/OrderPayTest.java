package com.melritix.ct_trip.tk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.tk.activity.OrderFillinActivity;
import com.melritix.ct_trip.tk.activity.OrderPayActivity;
import com.melritix.ct_trip.tk.activity.OrderPayFinishActivity;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.hybird.nj.R;

import standin.AccountCommands;
import standin.MyCommands;
import standin.Orders;
import standin.UserCommands;

/** The pay screen: from a submitted order to the result screen, by each pay mode. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

	static final String USER = OrderFillinTest.USER, PASSWORD = OrderFillinTest.PASSWORD, PAY_PASSWORD = "pay2468";

	private Set<String> orders;
	private JsonObject user;
	private String userId;
	private List<JsonObject> ledger;
	private Map<String, JsonObject> packets = new HashMap<String, JsonObject>(), coupons = new HashMap<String, JsonObject>();

	/** The seed user with a pay password; the state the tests change kept to be put back. */
	@Before
	public void up() throws Exception {
		Device.start();
		orders = new HashSet<String>(Orders.ORDERS.keySet());
		JsonObject seed = UserCommands.find(USER);
		user = seed.deepCopy();
		userId = seed.get("userId").getAsString();
		ledger = new ArrayList<JsonObject>(AccountCommands.LEDGER.get(userId));
		AccountCommands.RED_PACKETS.get(userId).forEach(p -> packets.put(p.get("pkMemberCbId").getAsString(), p.deepCopy()));
		MyCommands.COUPONS.get(userId).forEach(c -> coupons.put(c.get("pkCouponId").getAsString(), c.deepCopy()));
		seed.addProperty("payPwd", MD5.getMD5(PAY_PASSWORD + "PASSWORD_SALT_PLACEHOLDER").toLowerCase());
		seed.addProperty("havePayPwd", "Y");
		seed.addProperty("payFailCount", "0");
	}

	@After
	public void down() {
		Orders.ORDERS.keySet().retainAll(orders);
		JsonObject seed = UserCommands.find(USER);
		for (String key : new ArrayList<String>(seed.keySet())) {
			seed.remove(key);
		}
		for (Map.Entry<String, JsonElement> e : user.entrySet()) {
			seed.add(e.getKey(), e.getValue());
		}
		AccountCommands.LEDGER.get(userId).retainAll(ledger);
		AccountCommands.RED_PACKETS.get(userId).forEach(p -> p.add("cbCr", packets.get(p.get("pkMemberCbId").getAsString()).get("cbCr")));
		MyCommands.COUPONS.get(userId).forEach(c -> c.add("couponState", coupons.get(c.get("pkCouponId").getAsString()).get("couponState")));
	}

	/**
	 * The device's browser on the web page screen: loads the address the screen opened, tells the
	 * screen's client each address it goes through and returns the text of the page it ends on.
	 */
	static String browse(Activity page) throws Exception {
		WebView web = (WebView) page.findViewById(R.id.webView1);
		String url = shadowOf(web).getLastLoadedUrl(), text = null;
		while (url != null) {
			shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setInstanceFollowRedirects(false);
			url = connection.getResponseCode() == 302 ? connection.getHeaderField("Location") : null;
			InputStream in = connection.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			text = out.toString(StandardCharsets.UTF_8).replaceAll("<head>.*</head>|<[^>]*>", "");
		}
		Device.runLooper();
		return text;
	}

	/** The pay screen once the order's pay info is in. */
	static OrderPayActivity loaded(OrderPayActivity pay) throws Exception {
		Device.waitFor(() -> pay.findViewById(R.id.layout_loading).getVisibility() == View.GONE);
		return pay;
	}

	static String shown(Activity screen, int container, int id) {
		return OrderFillinTest.shown(screen, container, id);
	}

	@Test
	public void submittedOrderPaidFromBalanceWithPayPassword() throws Exception {
		OrderFillinActivity form = OrderFillinTest.search(USER, PASSWORD, "06:30");
		OrderFillinTest.pick(form, false, "李四");
		OrderFillinTest.pick(form, true, "李四");
		OrderFillinTest.submit(form);
		ActivityController<OrderPayActivity> screen = Robolectric.buildActivity(OrderPayActivity.class, shadowOf(form).getNextStartedActivity()).setup();
		OrderPayActivity pay = loaded(screen.get());
		JsonObject order = OrderFillinTest.lastOrder();
		assertEquals("您已成功提交订单，请在30之内完成付款，否则订单将被取消！", ((TextView) pay.findViewById(R.id.tv_headnotice)).getText().toString());
		// 88 + 3 (乘车意外险) - 2 (立减)
		assertEquals("￥89.00", shown(pay, R.id.layout2, R.id.endcity_textview));
		assertEquals("余额120.50元", shown(pay, R.id.layout_personal, R.id.tv_due));

		Activity account = OrderFillinTest.open(pay, pay.findViewById(R.id.layout_personaldue));
		Device.waitFor(() -> account.findViewById(R.id.et_paymoney) != null);
		assertEquals("￥120.50", ((TextView) account.findViewById(R.id.endcity_textview)).getText().toString());
		((EditText) account.findViewById(R.id.et_paymoney)).setText("89");
		((EditText) account.findViewById(R.id.et_password)).setText(PAY_PASSWORD);
		account.findViewById(R.id.button2).performClick();
		Device.waitFor(account::isFinishing);
		OrderFillinTest.back(pay, account);
		screen.pause().resume();
		loaded(pay);
		assertEquals("-￥89.00", shown(pay, R.id.layout_personal, R.id.tv_due));

		pay.findViewById(R.id.layout_paynow).performClick();
		Device.waitFor(() -> shadowOf(pay).peekNextStartedActivity() != null);
		Activity web = Device.next(pay);
		assertEquals("支付完成", browse(web));
		assertEquals("10 2", order.get("orderStatus").getAsString() + " " + order.get("payStatus").getAsString());
		assertEquals("31.50", AccountCommands.balance(userId).toPlainString());
		assertTrue(pay.isFinishing());
		OrderPayFinishActivity finish = Device.next(pay);
		Device.waitFor(() -> finish.findViewById(R.id.tv_hint) != null);
		assertEquals("购票成功", ((TextView) finish.findViewById(R.id.tv_hint)).getText().toString());
	}
}
