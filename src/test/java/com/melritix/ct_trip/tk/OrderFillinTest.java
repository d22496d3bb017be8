/*
 * Tests the ticket order form from a chosen schedule to the unpaid order that the pay screen opens
 * on, checking prices, passengers, insurance, coupons, red packets, child seats and the checks
 * made on submit. The form is reached either by search, through the real screens from home, or by
 * form, which builds the intent the results screen would. Screens are chained by open and next,
 * which start the last requested activity from a parcelled copy of its intent, and back, which
 * hands a finished screen's result to its caller. Since Backend answers asynchronously, loaded and
 * settled give replies time to arrive before assertions. up snapshots the orders, the seed user
 * and the stations' sold seats, and down puts them back.
 */
package com.melritix.ct_trip.tk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.my.MycouponsSelectActivity;
import com.melritix.ct_trip.tk.activity.OrderFillinActivity;
import com.melritix.ct_trip.tk.activity.OrderPayActivity;
import com.melritix.ct_trip.tk.activity.RedPacketPayActivity;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.tk.utils.OrderFillinUtil;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import standin.AccountCommands;
import standin.Backend;
import standin.HomeCommands;
import standin.MyCommands;
import standin.Orders;
import standin.UserCommands;

/** The order form: from a chosen schedule to the unpaid order the pay screen opens on. */
@RunWith(RobolectricTestRunner.class)
public class OrderFillinTest {

	/**
	 * The seed member the tests log in as. Its saved visitors (李四, 陈七, 周八, 王芳) are what pick finds
	 * by name.
	 */
	static final String USER = "13800138000", PASSWORD = "abc123";

	/**
	 * Keys of the orders that existed before the test; down removes any order added since.
	 */
	private Set<String> orders;
	private JsonObject user;
	/**
	 * Seats sold at the stations per run, copied so that a test may add to them.
	 */
	private Map<String, Integer> sold;

	@Before
	public void up() throws Exception {
		Device.start();
		// A static that would otherwise keep the start city chosen in an earlier test.
		Constant.startCityBean = null;
		orders = new HashSet<String>(Orders.ORDERS.keySet());
		// Deep copy, because tests change the seed user's fields, such as its pay password, in
		// place.
		user = UserCommands.find(USER).deepCopy();
		sold = new HashMap<String, Integer>(HomeCommands.SOLD);
		ShadowToast.reset();
	}

	/** The stand-in as it was: the orders, the seed user and the seats sold at the stations. */
	@After
	public void down() {
		// Removes every order whose key was not present before the test.
		Orders.ORDERS.keySet().retainAll(orders);
		JsonObject seed = UserCommands.find(USER);
		// Iterates over a copy of the keys, since removing through the live keySet loop would
		// throw ConcurrentModificationException. The seed object is emptied and refilled rather
		// than replaced, so anything holding it from find sees the restored fields.
		for (String key : new ArrayList<String>(seed.keySet())) {
			seed.remove(key);
		}
		for (Map.Entry<String, JsonElement> e : user.entrySet()) {
			seed.add(e.getKey(), e.getValue());
		}
		HomeCommands.SOLD.clear();
		HomeCommands.SOLD.putAll(sold);
	}

	/** Opens the screen the view's click asks for. */
	static <T extends Activity> T open(Activity from, View view) throws Exception {
		// Running the looper lets the click's startActivity be recorded before next reads it.
		view.performClick();
		Device.runLooper();
		return next(from);
	}

	/**
	 * Starts the activity the given one asked for last, as Device.next does, with the intent
	 * passed through a Parcel as the device passes it (so the screens share no objects).
	 */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T next(Activity from) throws Exception {
		// getNextStartedActivity consumes the intent, so a second call returns the one started
		// after it, or null.
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		// The package manager resolves the intent to the activity class it names, so this works
		// for any screen the app declares.
		Class<T> type = (Class<T>) Class.forName(Device.app().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		T activity = Robolectric.buildActivity(type, parceled(intent)).setup().get();
		Device.runLooper();
		return activity;
	}

	static Intent parceled(Intent intent) {
		if (intent == null) {
			return null;
		}
		Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		// Writing leaves the position at the end; rewinding to 0 is needed for createFromParcel to
		// read from the start.
		parcel.setDataPosition(0);
		Intent copy = Intent.CREATOR.createFromParcel(parcel);
		// The parcel is returned to the pool once the copy has been read.
		parcel.recycle();
		return copy;
	}

	/** Hands the result the screen finished with to the one that opened it. */
	static void back(Activity caller, Activity screen) throws Exception {
		// Refuses a screen that has not finished. receiveResult delivers the result code and the
		// parcelled result intent to the caller's onActivityResult for the request that started
		// the screen.
		assertTrue(screen.isFinishing());
		shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), parceled(shadowOf(screen).getResultIntent()));
		Device.runLooper();
	}

	/** The first view under root showing the text. */
	public static View text(View root, String text) {
		// A depth-first search in child order; the match is on the exact whole text.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = text(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The row of the list that shows the text, as the list draws it. */
	static View row(ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// getView is called with no view to reuse, so each call builds a fresh row that is not
			// the one on screen. Clicking it runs the listeners the adapter set while building it.
			View row = list.getAdapter().getView(i, null, list);
			if (text(row, text) != null) {
				return row;
			}
		}
		return null;
	}

	/** The text of the view with the id inside the container with the id. */
	static String shown(Activity screen, int container, int id) {
		// The same child ids, such as endcity_textview, recur in several included rows, so the
		// container narrows the lookup.
		return ((TextView) screen.findViewById(container).findViewById(id)).getText().toString();
	}

	/** What is left to pay, as the form's total shows it. */
	static String total(OrderFillinActivity form) {
		return shown(form, R.id.layout_totalprice, R.id.endcity_textview);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	static String dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Returns null when there is no dialog, when it is dismissed, or when it lacks the common
		// title view.
		return dialog == null || !dialog.isShowing() || dialog.findViewById(R.id.dialog_common_title) == null ? null
				: ((TextView) dialog.findViewById(R.id.dialog_common_title)).getText().toString();
	}

	static void choose(int button) {
		// Clicks a button of the latest dialog; the caller must know a dialog with that button is
		// showing.
		ShadowDialog.getLatestDialog().findViewById(button).performClick();
	}

	static String tomorrow() {
		// ISO form with dashes. Run ids are built from it as the schedule id, a dash and the date
		// without dashes.
		return LocalDate.now().plusDays(1).toString();
	}

	/** From the app's start: the search for tomorrow's buses to Shanghai, and buy on the row of the time. */
	static OrderFillinActivity search(String user, String password, String time) throws Exception {
		HomeActivity home = Device.launch(user, password);
		Activity tab = home.getLocalActivityManager().getCurrentActivity();
		// The tab sets its date to tomorrow once it has loaded, so this wait also waits for the
		// tab.
		Device.waitFor(() -> tomorrow().equals(((TextView) tab.findViewById(R.id.drvDateTv)).getText().toString()));
		Activity ends = open(tab, tab.findViewById(R.id.lin_busticket_endcity));
		Device.waitFor(() -> ends.findViewById(R.id.filter_edit) != null);
		((EditText) ends.findViewById(R.id.filter_edit)).setText("shang");
		ListView endList = (ListView) ends.findViewById(R.id.country_lvcountry);
		// The filter "shang" leaves two entries, and the second one is picked.
		Device.waitFor(() -> endList.getAdapter() != null && endList.getAdapter().getCount() == 2);
		endList.performItemClick(null, 1, 0);
		back(tab, ends);
		tab.findViewById(R.id.button1).performClick();
		// peek leaves the intent in place, so next can still take it.
		Device.waitFor(() -> shadowOf(tab).peekNextStartedActivity() != null);
		Activity results = next(tab);
		ListView lines = (ListView) results.findViewById(R.id.listView1);
		Device.waitFor(() -> lines.getAdapter() != null);
		// the row's promotion comes in a reply of its own, and the form shows what the row holds
		Device.waitFor(() -> row(lines, time).findViewById(R.id.layout_promotion).getVisibility() == View.VISIBLE);
		row(lines, time).findViewById(R.id.button1).performClick();
		Device.waitFor(() -> shadowOf(results).peekNextStartedActivity() != null);
		return loaded(next(results));
	}

	/**
	 * The form as the results screen opens it on tomorrow's run of the schedule (the extras it
	 * puts: the line updated from filterOneSch's reply, the reply, the cities), the user logged in
	 * at the app's start (null: nobody).
	 */
	static OrderFillinActivity form(String user, String schId) throws Exception {
		Device.launch(user, user == null ? null : PASSWORD);
		// The run is the schedule id joined to tomorrow's date, and its plan is read into the same
		// bean the results list uses.
		LineItemBean line = new Gson().fromJson(HomeCommands.plan(schId + "-" + tomorrow().replace("-", "")), LineItemBean.class);
		CityBean start = city("390073", "南京");
		OrderFillinUtil util = new OrderFillinUtil(Device.app(), new Handler(Looper.getMainLooper()));
		// The request is answered on the main looper through the handler, so the wait polls until
		// the reply has been stored.
		util.doGetFilterOneSch(line, start);
		Device.waitFor(() -> util.getFilterOneSch() != null);
		Intent intent = new Intent(Device.app(), OrderFillinActivity.class);
		intent.putExtra("lineitem", util.updateNewField(line));
		intent.putExtra("filterone", util.getFilterOneSch());
		intent.putExtra("startcity", start);
		intent.putExtra("endcity", city("400001", "上海"));
		return loaded(Robolectric.buildActivity(OrderFillinActivity.class, intent).setup().get());
	}

	static CityBean city(String id, String name) {
		CityBean city = new CityBean();
		city.setCityId(id);
		city.setCityName(name);
		city.setEndTypeId("2");
		return city;
	}

	/** The form once the insurance sold in the city (and for a member the coupons and red packets) are in. */
	static OrderFillinActivity loaded(OrderFillinActivity form) throws Exception {
		// Both the passenger fragment's view and an insureList request must exist. Without a
		// logged request the insurance rows could still be empty.
		Device.waitFor(() -> form.passengerListFragment.getView() != null && Backend.LOG.stream().anyMatch(r -> "insureList".equals(r[0])));
		// The request is logged before its reply comes back, so a short pause lets the reply land.
		Thread.sleep(300);
		// userId "" means nobody is logged in, and then no red packet row is waited for.
		Device.waitFor(() -> "".equals(Constant.userId) || shown(form, R.id.layout_redpacket, R.id.tv_row_content).length() > 0);
		return form;
	}

	/** Picks the member's passengers (or pickup person) by name in the visitors list. */
	static void pick(OrderFillinActivity form, boolean pickup, String... names) throws Exception {
		// checkcodeWv is the add button in both the passenger and the pickup fragment.
		View add = (pickup ? form.pickupFragment : form.passengerListFragment).getView().findViewById(R.id.checkcodeWv);
		Activity list = open(form, add);
		ListView visitors = (ListView) list.findViewById(R.id.listView1);
		Device.waitFor(() -> visitors.getAdapter() != null && visitors.getAdapter().getCount() > 0);
		for (String name : names) {
			// Each click toggles the named visitor; a name that is not listed gives a null row and
			// fails here.
			row(visitors, name).performClick();
		}
		list.findViewById(R.id.button1).performClick();
		back(form, list);
		settled();
	}

	/** Lets the form's requests (insurance checks, member actions) come back. */
	static void settled() throws Exception {
		// Three rounds of a 200 ms pause plus a looper run, so a reply posted during one round is
		// handled in the next.
		for (int i = 0; i < 3; i++) {
			Thread.sleep(200);
			Device.runLooper();
		}
	}

	/** The row of the named passenger on the form. */
	static View passenger(OrderFillinActivity form, String name) {
		return row((ListView) form.passengerListFragment.getView().findViewById(R.id.listView1), name);
	}

	/** The insurance class row of the passenger's row. */
	static View insurance(View passenger, String name) {
		return row((ListView) passenger.findViewById(R.id.lv_insurance), name);
	}

	static boolean ticked(View insurance) {
		return ((CheckBox) insurance.findViewById(R.id.cb_checked)).isChecked();
	}

	static JsonObject lastOrder() {
		JsonObject last = null;
		for (JsonObject order : Orders.ORDERS.values()) {
			// Compares ids as integers, so "10" counts as later than "9", where string order would
			// say otherwise. Returns null when there are no orders.
			last = last == null || Integer.parseInt(order.get("orderId").getAsString()) > Integer.parseInt(last.get("orderId").getAsString()) ? order : last;
		}
		return last;
	}

	static JsonObject lastRequest(String cmd) {
		// LOG entries are the command and its JSON body, newest last, so scanning backwards finds
		// the latest call.
		for (int i = Backend.LOG.size() - 1; i >= 0; i--) {
			if (cmd.equals(Backend.LOG.get(i)[0])) {
				return JsonParser.parseString(Backend.LOG.get(i)[1]).getAsJsonObject();
			}
		}
		return null;
	}

	/** Submits the form and lets its requests come back. */
	static void submit(OrderFillinActivity form) throws Exception {
		// Cleared so that toast() only reports what this submit said.
		ShadowToast.reset();
		form.findViewById(R.id.layout_submit).performClick();
		settled();
	}

	@Test
	public void buyOpensFormAndLoginOnFormRefreshesIt() throws Exception {
		OrderFillinActivity form = search(null, null, "06:30");
		assertTrue(text(form.findViewById(R.id.layout_line), "06:30") != null);
		assertTrue(text(form.findViewById(R.id.layout_line), "南京汽车客运站") != null);
		assertEquals("￥88.00", shown(form, R.id.layout_price, R.id.endcity_textview));
		assertTrue(text(form.findViewById(R.id.layout_price), "南京汽车客运站发车班次每张立减2元") != null);
		assertEquals("实名制乘车，请仔细核对您的信息", ((TextView) form.findViewById(R.id.tv_notice_realname)).getText().toString());
		// The passenger row shows the limit of five passengers per order.
		assertEquals("最多5人", shown(form, R.id.layout_passenger, R.id.endcity_textview));

		// On a guest form the title bar's right text opens the login screen.
		Activity login = open(form, form.findViewById(R.id.tv_TitleBarRightText));
		((EditText) login.findViewById(R.id.editText1)).setText(USER);
		((EditText) login.findViewById(R.id.editText2)).setText(PASSWORD);
		login.findViewById(R.id.button1).performClick();
		Device.waitFor(login::isFinishing);
		back(form, login);
		// The red packet row only fills in with a balance for a member, so this proves the form
		// reloaded after login.
		Device.waitFor(() -> shown(form, R.id.layout_redpacket, R.id.tv_row_content).startsWith("余额"));
		// The login entry in the title bar is hidden once a member is logged in.
		assertEquals(View.GONE, form.findViewById(R.id.layout_TitleBarRight).getVisibility());
		assertEquals(USER, form.pickupFragment.getContactMobile());
		assertTrue(shown(form, R.id.layout_coupon, R.id.tv_row_content).matches("\\d+张优惠券可用"));
	}

	@Test
	public void submitMakesUnpaidOrderAndOpensPayScreen() throws Exception {
		OrderFillinActivity form = search(USER, PASSWORD, "06:30");
		// Seats of the run before the order, to compare after submit.
		int seats = Integer.parseInt(HomeCommands.plan("K101-" + tomorrow().replace("-", "")).get("seats").getAsString());
		pick(form, false, "李四", "陈七");
		pick(form, true, "李四");
		// 2 x 88 + 2 x 3 (乘车意外险 ticked by default) - 2 x 2 (立减) = 178
		assertEquals("￥178.00", total(form));
		submit(form);
		Intent pay = shadowOf(form).getNextStartedActivity();
		assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
		JsonObject order = Orders.find(pay.getStringExtra("orderid"));
		assertEquals("1 1 " + tomorrow() + " 06:30 2 李四 13900139000", order.get("orderStatus").getAsString() + " "
				+ order.get("payStatus").getAsString() + " " + order.get("drvDate").getAsString() + " "
				+ order.get("drvTime").getAsString() + " " + order.get("ticketCount").getAsString() + " "
				+ order.get("linkName").getAsString() + " " + order.get("linkMobile").getAsString());
		// totalMoney is 2 x 88 + 2 x 3 = 182 before discounts, actionMoney is the 2 x 2 taken off,
		// and payMoney is 182 - 4 = 178.
		assertEquals("182.00 4.00 178.00", order.get("totalMoney").getAsString() + " " + order.get("actionMoney").getAsString()
				+ " " + order.get("payMoney").getAsString());
		// Submitting holds the two seats at once, before anything is paid.
		assertEquals(String.valueOf(seats - 2), HomeCommands.plan("K101-" + tomorrow().replace("-", "")).get("seats").getAsString());
		assertEquals(Constant.LASTTIME_FROM_FILLIN, pay.getStringExtra("lasttimetag"));
		assertTrue(form.isFinishing());
	}

	@Test
	public void passengersAddedEditedAndInsuredWithoutLogin() throws Exception {
		OrderFillinActivity form = form(null, "K101");
		Activity add = open(form, form.passengerListFragment.getView().findViewById(R.id.checkcodeWv));
		((EditText) add.findViewById(R.id.add_et_name)).setText("王五");
		((EditText) add.findViewById(R.id.add_et_idcard)).setText("320102199001011232");
		add.findViewById(R.id.button1).performClick();
		back(form, add);
		settled();
		// the default insurance is ticked and checked with the stand-in; without login no member action
		assertTrue(ticked(insurance(passenger(form, "王五"), "乘车意外险")));
		// The check carries the passenger's card code and the id of the ticked class; I11 is
		// 乘车意外险's.
		assertEquals("320102199001011232 I11", lastRequest("memberInsureCheck").get("cardCode").getAsString() + " "
				+ lastRequest("memberInsureCheck").get("insureId").getAsString());
		// 88 plus 3 for the default insurance, with no 立减 taken off for a guest.
		assertEquals("￥91.00", total(form));
		((CheckBox) insurance(passenger(form, "王五"), "旅游意外险").findViewById(R.id.cb_checked)).performClick();
		settled();
		assertEquals("I21", lastRequest("memberInsureCheck").get("insureId").getAsString());
		assertTrue(ticked(insurance(passenger(form, "王五"), "旅游意外险")));
		// Ticking 旅游意外险 adds 5: 91 + 5 = 96.
		assertEquals("￥96.00", total(form));

		Activity edit = open(form, passenger(form, "王五"));
		((EditText) edit.findViewById(R.id.add_et_name)).setText("王小五");
		edit.findViewById(R.id.button1).performClick();
		back(form, edit);
		settled();
		// The edited passenger replaces the old row and keeps the insurance already ticked, so the
		// total stays at 96.
		assertNull(passenger(form, "王五"));
		assertTrue(ticked(insurance(passenger(form, "王小五"), "旅游意外险")));
		assertEquals("￥96.00", total(form));
	}

	/** The phone's address book, as the contacts provider gives it: one contact, two numbers. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Paths under /contacts give the contact list. Any other query returns phone rows,
			// filled only for a selection of exactly "contact_id=7".
			if (uri.getPath().startsWith("/contacts")) {
				MatrixCursor c = new MatrixCursor(new String[] { "_id", "display_name" });
				c.addRow(new Object[] { "7", "刘一" });
				return c;
			}
			MatrixCursor c = new MatrixCursor(new String[] { "contact_id", "data1" });
			if ("contact_id=7".equals(selection)) {
				c.addRow(new Object[] { "7", "139-0000-1111" });
				c.addRow(new Object[] { "7", "137 0000 2222" });
			}
			return c;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Test
	public void pickupPhoneFromContacts() throws Exception {
		ProviderInfo info = new ProviderInfo();
		info.authority = "com.android.contacts";
		// Registered under the contacts authority, so the ContentResolver sends the picker's
		// queries to Contacts.
		Robolectric.buildContentProvider(Contacts.class).create(info);
		OrderFillinActivity form = form(USER, "K101");
		Activity contacts = open(form, form.pickupFragment.getView().findViewById(R.id.imageView2));
		ListView list = (ListView) contacts.findViewById(R.id.listView1);
		Device.waitFor(() -> list.getAdapter() != null);
		assertEquals(View.GONE, contacts.findViewById(R.id.layout_loading).getVisibility());
		// The list row shows the first number without separators and with an ellipsis, because the
		// contact has two numbers.
		assertEquals("13900001111…", ((TextView) row(list, "刘一").findViewById(R.id.endcity_textview)).getText().toString());
		list.performItemClick(null, 0, 0);
		View numbers = list.getAdapter().getView(0, null, list).findViewById(R.id.lv);
		assertEquals(View.VISIBLE, list.getAdapter().getView(0, null, list).findViewById(R.id.layout_detail).getVisibility());
		((ListView) numbers).performItemClick(null, 1, 1);
		back(form, contacts);
		assertEquals("13700002222", form.pickupFragment.getContactMobile());
	}

	@Test
	public void buyNoticeOpensInWebPage() throws Exception {
		OrderFillinActivity form = form(null, "K101");
		form.findViewById(R.id.layout_buy_notice).performClick();
		Device.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
		Intent notice = shadowOf(form).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), notice.getComponent().getClassName());
		// content_flag and url_data carry the notice's kind and text to the web page screen.
		assertEquals(11, notice.getIntExtra("content_flag", 0));
		assertTrue(notice.getStringExtra("url_data").contains("凭取票验证码或身份证到南京各汽车站自助机取票"));
		// The notice is requested for the start city's id, as set by form.
		assertEquals("390073", lastRequest("queryTicketNotice").get("cityId").getAsString());
	}

	/** The coupon, red packet or child seat row of the form. */
	static View priceRow(Activity form, int container) {
		// The clickable row is the parent of the row's content text.
		return (View) form.findViewById(container).findViewById(R.id.tv_row_content).getParent();
	}

	/** The list under root whose rows show the text. */
	static ListView listShowing(View root, String text) {
		// Only lists with an adapter are searched, since row reads the adapter.
		if (root instanceof ListView && ((ListView) root).getAdapter() != null && row((ListView) root, text) != null) {
			return (ListView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			ListView found = listShowing(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void couponChosenLowersTotal() throws Exception {
		OrderFillinActivity form = form(USER, "K101");
		pick(form, false, "李四");
		// 88 + 3 - 2 (立减)
		assertEquals("￥89.00", total(form));
		// no coupon yet: one activated from the picker is listed there and chosen
		List<JsonObject> mine = MyCommands.COUPONS.get(Constant.userId), kept = new ArrayList<JsonObject>(mine);
		JsonObject code = MyCommands.CODES.get("CT2015A8"), unused = code.deepCopy();
		mine.clear();
		code.remove("usedBy");
		try {
			priceRow(form, R.id.layout_coupon).performClick();
			Device.runLooper();
			ActivityController<MycouponsSelectActivity> picker = Robolectric.buildActivity(MycouponsSelectActivity.class,
					parceled(shadowOf(form).getNextStartedActivity())).setup();
			Activity coupons = picker.get();
			// The picker is given 88 + 3 = 91 as the order amount, before the 2 off.
			assertEquals("91.0", coupons.getIntent().getStringExtra("ordermoney"));
			Device.waitFor(() -> coupons.findViewById(R.id.layout_loading1).getVisibility() == View.GONE);
			// With no coupons the list section starts hidden.
			assertEquals(View.GONE, coupons.findViewById(R.id.layout_show_my_coupons).getVisibility());
			Activity activate = open(coupons, coupons.findViewById(R.id.tv_TitleBarRightText));
			((EditText) activate.findViewById(R.id.editText1)).setText("CT2015A8");
			activate.findViewById(R.id.button1).performClick();
			Device.waitFor(activate::isFinishing);
			assertEquals("优惠券激活成功", toast());
			// Pausing and resuming the picker makes it reload, and the newly activated coupon
			// appears.
			picker.pause().resume();
			Device.waitFor(() -> coupons.findViewById(R.id.layout_loading1).getVisibility() == View.GONE);
			// The list is found by its 不使用优惠券 row, since the picker's layout holds more than one
			// list.
			ListView list = listShowing(coupons.getWindow().getDecorView(), "不使用优惠券");
			assertTrue(list.isShown());
			row(list, "15元").performClick();
			back(form, coupons);
			settled();
			assertEquals("可抵扣￥15.00", shown(form, R.id.layout_coupon, R.id.tv_row_content));
			// 88 + 3 - 15 - 2
			assertEquals("￥74.00", total(form));
			pick(form, true, "李四");
			submit(form);
			JsonObject order = lastOrder();
			assertEquals("CT2015A8 15.00 2.00 74.00", order.get("couponCode").getAsString() + " " + order.get("couponMoney").getAsString()
					+ " " + order.get("actionMoney").getAsString() + " " + order.get("payMoney").getAsString());
		} finally {
			mine.clear();
			mine.addAll(kept);
			OrderPayTest.restore(code, unused);
		}
	}

	@Test
	public void childSeatsCountedOnFormAndSentWithPassengers() throws Exception {
		OrderFillinActivity form = form(USER, "K101");
		pick(form, false, "李四", "陈七");
		pick(form, true, "李四");
		Activity seats = open(form, priceRow(form, R.id.layout_withchildrentk));
		for (int i = 0; i < 3; i++) {
			// Three taps on plus stop at 2. The cap is the lower of the run's child seats (2) and
			// the passenger count (2).
			seats.findViewById(R.id.imageView2).performClick();
		}
		// no more than the seats the run has for children (2) and the passengers
		assertEquals("2", ((EditText) seats.findViewById(R.id.editText1)).getText().toString());
		seats.findViewById(R.id.imageView1).performClick();
		seats.findViewById(R.id.button1).performClick();
		back(form, seats);
		assertEquals("1张", shown(form, R.id.layout_withchildrentk, R.id.tv_row_content));
		assertEquals("+￥0.00x1张", shown(form, R.id.layout_totalprice, R.id.tv_with_children_value));
		// Child seats cost 0.00, so the total stays at 2 x 88 + 2 x 3 - 2 x 2 = 178.
		assertEquals("￥178.00", total(form));
		submit(form);
		// each class ticked is followed by a comma unless it is the last class the city sells
		assertEquals("[\"1♂李四♂320102198506151236♂1♂I11|1,♂Y\",\"1♂陈七♂320583197809023456♂0♂I11|1,♂Y\"]",
				lastRequest("saveOrderRedis").get("passengers").toString());
		assertEquals("1", lastOrder().get("childCount").getAsString());
	}

	@Test
	public void redPacketPaidWithPayPasswordSetOnTheWay() throws Exception {
		OrderFillinActivity form = form(USER, "K101");
		pick(form, false, "李四");
		pick(form, true, "李四");
		Activity packets = open(form, priceRow(form, R.id.layout_redpacket));
		Device.waitFor(() -> packets.findViewById(R.id.btn_sendcode) != null);
		packets.findViewById(R.id.btn_sendcode).performClick();
		// The code sent to the member is read from UserCommands.CODES, and the toast confirms the
		// send.
		Device.waitFor(() -> UserCommands.CODES.get(USER) != null && toast() != null);
		TextView resend = packets.findViewById(R.id.btn_sendcode);
		Device.waitFor(() -> resend.getText().toString().matches("\\d+秒后重发"));
		// While the resend countdown runs, the button is disabled.
		assertFalse(resend.isEnabled());
		((EditText) packets.findViewById(R.id.et_checkcode)).setText(UserCommands.CODES.get(USER));
		((EditText) packets.findViewById(R.id.et_pwd)).setText("pay2468");
		((EditText) packets.findViewById(R.id.et_pwd2)).setText("pay2468");
		packets.findViewById(R.id.button2).performClick();
		// Once the pay password is set, the screen swaps to the pay fields.
		Device.waitFor(() -> packets.findViewById(R.id.et_paymoney) != null);
		assertEquals("设置成功", toast());
		// Setting the password on the way marks the member as having one.
		assertEquals("Y", UserCommands.find(USER).get("havePayPwd").getAsString());
		((EditText) packets.findViewById(R.id.et_paymoney)).setText("5");
		((EditText) packets.findViewById(R.id.et_password)).setText("pay2468");
		packets.findViewById(R.id.button2).performClick();
		Device.waitFor(packets::isFinishing);
		back(form, packets);
		settled();
		assertEquals("已用5.00元", shown(form, R.id.layout_redpacket, R.id.tv_row_content));
		// 88 + 3 - 5 - 2 (立减), each taken off on its own row of the price panel
		assertEquals("￥84.00", total(form));
		assertEquals("-￥5.00 -￥2.00", shown(form, R.id.layout_totalprice, R.id.textView8) + " " + shown(form, R.id.layout_totalprice, R.id.tv_discount));
		assertEquals(View.VISIBLE, form.findViewById(R.id.layout_totalprice).findViewById(R.id.layout_discount).getVisibility());
		submit(form);
		JsonObject order = lastOrder();
		assertEquals("5.00 84.00", order.get("redPacketMoney").getAsString() + " " + order.get("payMoney").getAsString());
	}

	/** A valid 18-digit card code of someone born on the day. */
	static String card(LocalDate born) {
		// Six digits, the birth date as eight digits and 123 give the 17 digits the check
		// character is computed from.
		String code = "320102" + born.toString().replace("-", "") + "123";
		int[] weights = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (code.charAt(i) - '0') * weights[i];
		}
		// The weighted sum mod 11 picks the check character from the string; for example, a
		// remainder of 2 gives 'X'.
		return code + "10X98765432".charAt(sum % 11);
	}

	/** Adds a passenger on the add form (logged out), as the passenger list's add button opens it. */
	static void add(OrderFillinActivity form, String name, String card) throws Exception {
		Activity add = open(form, form.passengerListFragment.getView().findViewById(R.id.checkcodeWv));
		((EditText) add.findViewById(R.id.add_et_name)).setText(name);
		((EditText) add.findViewById(R.id.add_et_idcard)).setText(card);
		add.findViewById(R.id.button1).performClick();
		back(form, add);
		settled();
	}

	static void tick(OrderFillinActivity form, String passenger, String insurance) throws Exception {
		((CheckBox) insurance(passenger(form, passenger), insurance).findViewById(R.id.cb_checked)).performClick();
		settled();
	}

	static String limit(OrderFillinActivity form, String passenger, String insurance) {
		View row = insurance(passenger(form, passenger), insurance);
		return row.findViewById(R.id.layout_limit).getVisibility() == View.VISIBLE
				? ((TextView) row.findViewById(R.id.tv_limit)).getText().toString() : null;
	}

	@Test
	public void insuranceRefusedOutsideAgeAndTwiceOnOneRun() throws Exception {
		OrderFillinActivity form = form(null, "K101");
		// a baby of 40 days: no insurance, and ticking it is undone on the device
		add(form, "小宝", card(LocalDate.now().minusDays(40)));
		assertFalse(ticked(insurance(passenger(form, "小宝"), "乘车意外险")));
		tick(form, "小宝", "乘车意外险");
		assertFalse(ticked(insurance(passenger(form, "小宝"), "乘车意外险")));
		assertEquals("该保险仅限投保年龄范围内的乘客购买。", limit(form, "小宝", "乘车意外险"));
		// Only 小宝's 88 fare, because no insurance could be ticked.
		assertEquals("￥88.00", total(form));

		// someone insured with 乘车意外险 on this run already (a paid order)
		JsonObject held = new JsonObject();
		held.addProperty("userId", "1");
		held.addProperty("orderDate", tomorrow() + " 08:00:00");
		held.addProperty("orderTime", System.currentTimeMillis());
		held.addProperty("orderStatus", "10");
		held.addProperty("payStatus", "2");
		held.addProperty("scheduleId", "K101-" + tomorrow().replace("-", ""));
		held.addProperty("drvDate", tomorrow());
		held.addProperty("ticketCount", 1);
		held.add("passengers", JsonParser.parseString(
				"[{\"name\":\"王五\",\"cardCode\":\"320102199001011232\",\"premiums\":[{\"pkInsureItemId\":\"I11\"}]}]"));
		Orders.add(held);
		add(form, "王五", "320102199001011232");
		assertFalse(ticked(insurance(passenger(form, "王五"), "乘车意外险")));
		// No limit text shows until a tick has been refused.
		assertNull(limit(form, "王五", "乘车意外险"));
		tick(form, "王五", "乘车意外险");
		assertFalse(ticked(insurance(passenger(form, "王五"), "乘车意外险")));
		assertEquals("同一乘客同一班次只能购买一份该保险。", limit(form, "王五", "乘车意外险"));
		// the other class is still sold to him
		tick(form, "王五", "旅游意外险");
		assertTrue(ticked(insurance(passenger(form, "王五"), "旅游意外险")));
		// 小宝's 88 plus 王五's 88 plus 5 for 旅游意外险 gives 181, with no 立减 for a guest.
		assertEquals("￥181.00", total(form));
	}

	@Test
	public void pickupMustBeAdultWhenAnyoneIsInsured() throws Exception {
		OrderFillinActivity form = form(USER, "K101");
		pick(form, false, "李四");
		// 周八 is 16
		pick(form, true, "周八");
		// While a passenger is insured, a pickup person aged 16 is not kept and the age notice
		// shows.
		assertEquals(0, form.pickupFragment.getPassengers2().getPassengers().size());
		assertEquals(View.VISIBLE, form.pickupFragment.getView().findViewById(R.id.layout_pickup_agelimit).getVisibility());
		tick(form, "李四", "乘车意外险");
		// With the insurance unticked the minor is accepted; ticking it again removes him.
		pick(form, true, "周八");
		assertEquals("周八", form.pickupFragment.getPassengers2().getPassengers().get(0).getName());
		tick(form, "李四", "乘车意外险");
		assertTrue(ticked(insurance(passenger(form, "李四"), "乘车意外险")));
		assertEquals(0, form.pickupFragment.getPassengers2().getPassengers().size());
		assertEquals(View.VISIBLE, form.pickupFragment.getView().findViewById(R.id.layout_pickup_agelimit).getVisibility());
		// an adult pickup person comes back from editing and stays
		pick(form, true, "王芳");
		// The pickup row opens its edit screen, which is saved without changes.
		Activity edit = open(form, row((ListView) form.pickupFragment.getView().findViewById(R.id.listView1), "王芳"));
		edit.findViewById(R.id.button1).performClick();
		back(form, edit);
		assertEquals("王芳", form.pickupFragment.getPassengers2().getPassengers().get(0).getName());
	}

	@Test
	public void submitChecksLoginPassengersPickupAndPhone() throws Exception {
		OrderFillinActivity guest = form(null, "K101");
		submit(guest);
		assertEquals("您还未登录", dialog());
		choose(R.id.dialog_common_choose_first);
		// Choosing the first button of the not-logged-in dialog opens the login screen.
		assertEquals("com.melritix.ct_trip.my.LoginActivity", shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		OrderFillinActivity form = form(USER, "K101");
		// Marks where this form's requests start in the log.
		int requests = Backend.LOG.size();
		submit(form);
		assertEquals("请填写旅客信息", toast());
		pick(form, false, "李四");
		submit(form);
		assertEquals("请填写取票人/联系人", toast());
		pick(form, true, "王芳");
		// 王芳 has no mobile of her own: the member's is kept
		assertEquals(USER, form.pickupFragment.getContactMobile());
		// A blank mobile counts as empty.
		form.pickupFragment.setMobile2(" ");
		submit(form);
		assertEquals("请填写手机号码", toast());
		// Ten digits fail the format check.
		form.pickupFragment.setMobile2("1380013800");
		submit(form);
		assertEquals("请输入正确手机号码", toast());
		// None of these failed submits reached the order count query, because the checks on the
		// form stop it first.
		assertFalse(Backend.LOG.subList(requests, Backend.LOG.size()).stream().anyMatch(r -> "queryOrderNum".equals(r[0])));
	}

	@Test
	public void unpaidOrderAskedBeforeAnotherAndSoldOutRefused() throws Exception {
		OrderFillinActivity form = form(USER, "K101");
		pick(form, false, "李四", "陈七");
		pick(form, true, "李四");
		// all but one seat sold at the station meanwhile
		String run = "K101-" + tomorrow().replace("-", "");
		// Adds the run's seats minus one to those sold at the station, creating the entry if there
		// is none, so one ticket is left for two passengers.
		HomeCommands.SOLD.merge(run, Integer.parseInt(HomeCommands.plan(run).get("seats").getAsString()) - 1, Integer::sum);
		submit(form);
		assertEquals("该班次仅剩1张票", dialog());
		// Refused before any order is made, so no pay screen is started.
		assertNull(shadowOf(form).getNextStartedActivity());

		form = form(USER, "K103");
		pick(form, false, "李四");
		pick(form, true, "李四");
		submit(form);
		JsonObject first = lastOrder();
		assertEquals("1", first.get("orderStatus").getAsString());

		form = form(USER, "K111");
		pick(form, false, "陈七");
		pick(form, true, "陈七");
		submit(form);
		// A second unpaid order asks first. The second choice carries on and closes the first
		// order, whose status becomes "9".
		assertEquals("您已有一张待支付订单，继续提交将关闭原有订单", dialog());
		choose(R.id.dialog_common_choose_second);
		settled();
		JsonObject second = lastOrder();
		assertEquals("K111-" + tomorrow().replace("-", "") + " 1", second.get("scheduleId").getAsString() + " " + second.get("orderStatus").getAsString());
		assertEquals("9", first.get("orderStatus").getAsString());
		assertEquals(second.get("orderId").getAsString(), shadowOf(form).getNextStartedActivity().getStringExtra("orderid"));
	}

	@Test
	public void redPacketWithinBalanceAndPriceAndPayPasswordLockedAfterFiveTries() throws Exception {
		JsonObject seed = UserCommands.find(USER);
		// Gives the seed user the pay password pay2468 in its stored hashed form; down puts the
		// old fields back.
		seed.addProperty("payPwd", MD5.getMD5("pay2468PASSWORD_SALT_PLACEHOLDER").toLowerCase());
		seed.addProperty("havePayPwd", "Y");
		// A fail count of zero, so the five wrong tries below are counted from the start.
		seed.addProperty("payFailCount", "0");
		OrderFillinActivity form = form(USER, "K101");
		pick(form, false, "李四");
		Activity packets = open(form, priceRow(form, R.id.layout_redpacket));
		Device.waitFor(() -> packets.findViewById(R.id.et_paymoney) != null);
		double balance = AccountCommands.redPacketValue(Constant.userId).doubleValue();
		assertEquals(String.format("%.2f", balance), ((TextView) packets.findViewById(R.id.endcity_textview)).getText().toString());
		EditText money = packets.findViewById(R.id.et_paymoney);
		EditText password = packets.findViewById(R.id.et_password);
		// One more than the balance is refused before the password is checked.
		money.setText(String.valueOf(balance + 1));
		password.setText("pay2468");
		packets.findViewById(R.id.button2).performClick();
		assertEquals("请输入小于等于红包余额的数值", dialog());
		money.setText("5");
		// i runs from 4 down to 0. The first wrong password says 4 tries are left, and the fifth
		// says the password is locked.
		for (int i = 4; i >= 0; i--) {
			password.setText("wrong" + i);
			packets.findViewById(R.id.button2).performClick();
			Device.waitFor(() -> dialog() != null && dialog().startsWith("支付密码"));
			assertEquals(i > 0 ? "支付密码错误，您最多还可以输入" + i + "次" : "支付密码已错误5次，将锁定24小时", dialog());
			choose(R.id.dialog_common_choose_single);
		}
		password.setText("pay2468");
		// Once locked, even the right password gets the lock message, and the screen stays open.
		packets.findViewById(R.id.button2).performClick();
		Device.waitFor(() -> dialog() != null);
		assertEquals("支付密码已错误5次，将锁定24小时", dialog());
		assertFalse(packets.isFinishing());

		// more than the order costs
		Intent intent = new Intent(Device.app(), RedPacketPayActivity.class);
		// An order price of 3.0 is below the 5 entered, so the order's amount is what refuses the
		// payment.
		intent.putExtra("currentOrderPrice", "3.0");
		Activity cheap = Robolectric.buildActivity(RedPacketPayActivity.class, intent).setup().get();
		Device.waitFor(() -> cheap.findViewById(R.id.et_paymoney) != null);
		((EditText) cheap.findViewById(R.id.et_paymoney)).setText("5");
		((EditText) cheap.findViewById(R.id.et_password)).setText("pay2468");
		cheap.findViewById(R.id.button2).performClick();
		assertEquals("请输入小于等于订单金额的数值", dialog());
	}
}
