/*
 * Drives the My tab and the bonus account screens under Robolectric and compares what they show
 * with the data held by AccountCommands and UserCommands. Each test runs after Device.start(),
 * logs in through myTab(), clicks into a screen and then polls with Device.waitFor until the
 * asynchronous load has settled before reading views by id. RefundTest reuses the static helpers
 * myTab, account, text and pull. The tests write Constant.userId, Constant.isHavePayPwd and
 * Constant.userMobileCheck directly, and the screens read those fields when they load or handle a
 * click. Where a later step needs the logged-in user again, the tests put userId back.
 */
package com.melritix.ct_trip.my.bonus_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.HomeActivity;
import com.melritix.ct_trip.my.MemberInfoModifyActivity;
import com.melritix.ct_trip.my.MemberModifyPayPwdActivity;
import com.melritix.ct_trip.my.MyActivity;
import com.melritix.ct_trip.my.bonus_account.refund.ui.MyAccountPaymentDetailsListActivity;
import com.melritix.ct_trip.my.bonus_account.refund.ui.MyAccountRefundActivity;
import com.melritix.ct_trip.my.bonus_account.refund.ui.MyAccountRefundRecordListActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

import standin.AccountCommands;
import standin.UserCommands;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Runs before every test, and every helper below assumes Device.start() has already run.
	 */
	@Before
	public void up() throws Exception {
		Device.start();
	}

	/** The My tab of the logged-in seed user. */
	public static MyActivity myTab() throws Exception {
		// The tests afterwards read the logged-in user's id from Constant.userId rather than from
		// this call.
		HomeActivity home = Device.launch("13800138000", "abc123");
		// The click only posts work to the main looper, so the looper is run before the tab host's
		// current activity is read.
		home.findViewById(R.id.lin_my).performClick();
		Device.runLooper();
		// When the tab host embedded the tab, the LocalActivityManager's current activity is the
		// My screen; a null result falls back to building it directly.
		MyActivity my = (MyActivity) home.getLocalActivityManager().getCurrentActivity();
		// start the tab with the intent the tab host gives it where Robolectric can't embed it
		return my != null ? my : Robolectric.buildActivity(MyActivity.class, new Intent(home, MyActivity.class)).setup().get();
	}

	/** The account screen from the My tab, once loaded. */
	public static MyAccountInfoActivity account(MyActivity my) throws Exception {
		// Device.next returns the activity this click started, and loaded then waits for that
		// activity's request to finish.
		my.findViewById(R.id.layout_version_second_person_account).performClick();
		return loaded(Device.next(my));
	}

	static MyAccountInfoActivity loaded(MyAccountInfoActivity account) throws Exception {
		// The wait ends on success, when the refund menu list exists, or on failure, when the
		// error panel is visible, so a caller must check which outcome it got.
		Device.waitFor(() -> account.findViewById(R.id.lv_refund_selection) != null
				|| account.findViewById(R.id.layout_error_display).getVisibility() == View.VISIBLE);
		return account;
	}

	public static String text(View view, int id) {
		// The id must name a TextView or a subclass, or the cast fails; an id with no view gives a
		// NullPointerException.
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	static String text(android.app.Activity activity, int id) {
		// Searches the whole window decor, so views in the content and in the title bar are both
		// found.
		return text(activity.getWindow().getDecorView(), id);
	}

	/** Pulls the pull-to-refresh view up at the list's end (negative distance) or down at its top, as a finger would. */
	public static void pull(View view, int distance) throws Exception {
		// Assumes the list is the pull view's second child, at index 1.
		AbsListView list = (AbsListView) ((ViewGroup) view).getChildAt(1);
		// Selects the last row for a pull up (negative distance) and the first row otherwise, then
		// runs the looper so the selection takes effect before the touches.
		list.setSelection(distance < 0 ? list.getCount() - 1 : 0);
		Device.runLooper();
		long time = SystemClock.uptimeMillis();
		// Three y positions: the start, a tenth of the way, and the full distance. For -400 they
		// are 500, 460 and 100.
		int[] ys = { 500, 500 + distance / 10, 500 + distance };
		// Down, two moves and up, 10 ms apart on the down time's clock; the up is sent at the
		// final y, so the release happens at the full distance.
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, ys[0], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 100, ys[1], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 100, ys[2], 0));
		view.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_UP, 100, ys[2], 0));
	}

	@Test
	public void myTabShowsBalanceRedPacketsAndCoupons() throws Exception {
		MyActivity my = myTab();
		// The balance arrives asynchronously, and the unit suffix at the end shows that the loaded
		// value has replaced the placeholder text.
		Device.waitFor(() -> text(my, R.id.tv_version_second_person_account).endsWith("元"));
		assertEquals(AccountCommands.balance(Constant.userId) + "元", text(my, R.id.tv_version_second_person_account));
		// Counts the user's red packets whose state is "1", which the tab is expected to show as
		// its count. For example, packets in states 1, 2 and 1 give 2.
		int unused = 0;
		for (JsonObject packet : AccountCommands.RED_PACKETS.get(Constant.userId)) {
			unused += "1".equals(AccountCommands.state(packet)) ? 1 : 0;
		}
		assertEquals(unused + "张", text(my, R.id.tv_version_second_person_bonus));
		// Only the format, digits followed by the unit, is checked here, not a count.
		assertTrue(text(my, R.id.tv_version_second_person_coupons).matches("\\d+张"));
	}

	@Test
	public void accountShowsBalanceAndRetriesAfterAnError() throws Exception {
		MyActivity my = myTab();
		String userId = Constant.userId;
		// Set before the account screen opens, so it loads with a pay password and keeps the
		// prompt layout_main hidden.
		Constant.isHavePayPwd = true;
		MyAccountInfoActivity account = account(my);
		assertEquals("￥" + AccountCommands.balance(userId), text(account, R.id.my_account_remaining));
		assertTrue(text(account, R.id.endcity_textview).startsWith("￥"));
		assertEquals(View.GONE, account.findViewById(R.id.tv_account).getVisibility());
		assertEquals(View.GONE, account.findViewById(R.id.layout_main).getVisibility());

		// the server refuses (no such user): the error panel, whose retry loads again
		Constant.userId = "0";
		// Built directly instead of through the tab, so it loads with user id "0"; loaded returns
		// once the error panel shows.
		MyAccountInfoActivity refused = loaded(Robolectric.buildActivity(MyAccountInfoActivity.class).setup().get());
		assertEquals(View.VISIBLE, refused.findViewById(R.id.layout_error_display).getVisibility());
		assertEquals("请先登录", text(refused, R.id.error_text));
		// Restored before the retry click so that the reload succeeds for the real user.
		Constant.userId = userId;
		refused.findViewById(R.id.error_img).performClick();
		// Both conditions are needed: the error panel hides, and the balance text is filled in.
		Device.waitFor(() -> refused.findViewById(R.id.layout_error_display).getVisibility() == View.GONE
				&& text(refused, R.id.my_account_remaining).length() > 0);
		assertEquals("￥" + AccountCommands.balance(userId), text(refused, R.id.my_account_remaining));
	}

	@Test
	public void payPasswordPromptLeadsToPayPasswordOrPhoneCheck() throws Exception {
		MyActivity my = myTab();
		// Without a pay password, the account screen shows the prompt, and while the phone counts
		// as checked its button2 opens the pay password screen.
		Constant.isHavePayPwd = false;
		MyAccountInfoActivity account = account(my);
		assertEquals(View.VISIBLE, account.findViewById(R.id.layout_main).getVisibility());
		assertEquals("为了您的账户安全，请设置支付密码", text(account, R.id.textView1));
		account.findViewById(R.id.button2).performClick();
		assertEquals(MemberModifyPayPwdActivity.class.getName(),
				shadowOf(account).getNextStartedActivity().getComponent().getClassName());

		// a phone not verified yet is verified first
		Constant.userMobileCheck = "false";
		// Once the phone is unchecked, the same button shows chooseDialog instead of starting an
		// activity, hence the null next intent below.
		account.findViewById(R.id.button2).performClick();
		assertNull(shadowOf(account).getNextStartedActivity());
		assertEquals("为了您的账户安全，请您先验证手机号码", text(account.chooseDialog.getWindow().getDecorView(), R.id.dialog_common_title));
		account.chooseDialog.findViewById(R.id.dialog_common_choose_second).performClick();
		Intent verify = shadowOf(account).getNextStartedActivity();
		assertEquals(MemberInfoModifyActivity.class.getName(), verify.getComponent().getClassName());
		// getIntExtra falls back to 0 when the extra is absent, so 2 shows the extra was set.
		assertEquals(2, verify.getIntExtra("jumpflag", 0));
		// Choosing the second option also dismisses the dialog.
		assertFalse(account.chooseDialog.isShowing());
	}

	@Test
	public void refundMenuOpensItsScreensByBalance() throws Exception {
		MyAccountInfoActivity account = account(myTab());
		ListView menu = (ListView) account.findViewById(R.id.lv_refund_selection);
		// With a positive balance the menu has three items, in the order refund, records, details;
		// the clicks by position below rely on this order.
		assertEquals(3, menu.getAdapter().getCount());
		assertEquals("我要退款", menu.getAdapter().getItem(0));
		menu.performItemClick(null, 0, 0);
		Intent refund = shadowOf(account).getNextStartedActivity();
		assertEquals(MyAccountRefundActivity.class.getName(), refund.getComponent().getClassName());
		// The refund screen receives the balance as the BigDecimal's toString.
		assertEquals(AccountCommands.balance(Constant.userId).toString(), refund.getStringExtra("refund_cash"));
		menu.performItemClick(null, 1, 1);
		assertEquals(MyAccountRefundRecordListActivity.class.getName(),
				shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		menu.performItemClick(null, 2, 2);
		assertEquals(MyAccountPaymentDetailsListActivity.class.getName(),
				shadowOf(account).getNextStartedActivity().getComponent().getClassName());

		// a phone not verified yet is verified before a refund
		Constant.userMobileCheck = "false";
		menu.performItemClick(null, 0, 0);
		// The refund entry is now blocked by the verification dialog. The records and details
		// screens were opened before the flag changed.
		assertNull(shadowOf(account).getNextStartedActivity());
		assertTrue(account.chooseDialog.isShowing());

		// nothing to refund: only the records
		Constant.userId = emptyUser();
		// A user from emptyUser has a zero balance, so the menu drops the refund item, starts with
		// the records and holds two items.
		MyAccountInfoActivity empty = loaded(Robolectric.buildActivity(MyAccountInfoActivity.class).setup().get());
		assertEquals("￥0.00", text(empty, R.id.my_account_remaining));
		ListView records = (ListView) empty.findViewById(R.id.lv_refund_selection);
		assertEquals(2, records.getAdapter().getCount());
		assertEquals("退款记录", records.getAdapter().getItem(0));
	}

	/** A new user of the stand-in, with nothing in the account. */
	private static String emptyUser() {
		// The object returned by UserCommands.add carries the new user's userId. Since the user
		// has no mobile or password, it is reached only through Constant.userId.
		return UserCommands.add(new JsonObject()).get("userId").getAsString();
	}

	/** The texts of the rows of a red packet list (below its intro header). */
	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		// Starts at getHeaderViewsCount because the adapter counts the intro header as a position.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			// A null convertView makes the adapter inflate a new row from its data, independent of
			// what is laid out on screen.
			View row = list.getAdapter().getView(i, null, list);
			// Content and date are joined by one space, the form the expected strings below use.
			rows.add(text(row, R.id.item_my_bonus_detail_content) + " " + text(row, R.id.item_my_bonus_detail_date));
		}
		return rows;
	}

	@Test
	public void redPacketsByStateAndPage() throws Exception {
		MyActivity my = myTab();
		my.findViewById(R.id.layout_version_second_person_bonus).performClick();
		MyBounsActivity bonus = Device.next(my);
		assertEquals("我的红包", text(bonus, R.id.tv_TitleBarText));
		View unused = page(bonus, 0);
		ListView list = (ListView) unused.findViewById(R.id.my_bonus_list);
		List<String> first = rows(list);
		// The first page holds three rows; more arrive only after a pull up.
		assertEquals(3, first.size());
		// A row reads as amount and validity range, or as amount and no time limit; the regex
		// accepts either form.
		assertTrue(first.toString(), first.get(0).matches("乐行红包\\d+\\.\\d\\d元 \\d{4}-\\d\\d-\\d\\d至\\d{4}-\\d\\d-\\d\\d|乐行红包.* 不限时间"));

		// pull up: the next page, then the end
		pull(unused.findViewById(R.id.my_bonus_pulltorefresh), -400);
		// The wait ends once the next page has been appended past the first three rows.
		Device.waitFor(() -> rows(list).size() > 3);
		assertTrue(rows(list).contains("乐行红包5.00元 不限时间"));
		assertTrue(rows(list).contains("乐行红包6.00元 " + date(-30) + "至" + date(60)));
		// A second pull finds no further page, and the screen shows the end-reached toast instead
		// of loading.
		pull(unused.findViewById(R.id.my_bonus_pulltorefresh), -400);
		Device.runLooper();
		assertEquals("已到底部", ShadowToast.getTextOfLatestToast());

		// Switching tabs makes the pager show that tab's fragment; page waits until its loading
		// view hides.
		bonus.findViewById(R.id.my_bonus_done).performClick();
		assertTrue(rows((ListView) page(bonus, 1).findViewById(R.id.my_bonus_list)).contains("畅途红包6.00元 " + date(-50) + "至" + date(10)));
		bonus.findViewById(R.id.my_bonus_overdone).performClick();
		View expired = page(bonus, 2);
		assertTrue(rows((ListView) expired.findViewById(R.id.my_bonus_list)).contains("乐行红包2.00元 " + date(-90) + "至" + date(-10)));

		expired.findViewById(R.id.layout_introduce_coupons).performClick();
		WebViewActivity intro = Device.next(bonus);
		assertEquals("红包说明", intro.getIntent().getStringExtra("title"));
		assertEquals("http://app.bustrip.example/web/ctw_cb_declare.html",
				shadowOf((WebView) intro.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	static String date(int days) {
		// The long multiplier keeps the product from overflowing int. For example, 60 days is
		// 5184000000 ms, which is past Integer.MAX_VALUE. The date is formatted in local time.
		return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + days * 86400000L));
	}

	/** The view of the given red packet tab, once loaded. */
	static View page(MyBounsActivity bonus, int index) throws Exception {
		// Runs pending work first so the pager has attached the fragment before it is looked up.
		Device.runLooper();
		// FragmentPagerAdapter tags each fragment android:switcher:<pager id>:<position>, so the
		// tab's fragment is found by index. The result is null if the pager has not created it
		// yet.
		android.support.v4.app.Fragment fragment = bonus.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.my_bonus_viewpager + ":" + index);
		// The lambda captures this one fragment and polls until its loading view is gone.
		Device.waitFor(() -> fragment.getView().findViewById(R.id.lin_loading).getVisibility() == View.GONE);
		return fragment.getView();
	}
}
