/*
 * Tests the coupon screens: MyCouponsInfoActivity with its unused, used and expired tabs,
 * MyCouponsActiviteActivity for activation codes, and MycouponsSelectActivity opened with the
 * extras an order passes. The helpers open these screens, switch a pager tab and wait for its
 * fragment to load, and read coupon rows back as text, so the assertions compare what is drawn.
 * Every test starts from the logged-in user that VisitorsTest.myTab gives.
 */
package com.melritix.ct_trip.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.my.adapter.TabPagerAdapter;
import com.melritix.ct_trip.tk.bean.CityBean;
import com.melritix.ct_trip.tk.bean.fillin.CouponListBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	/** My coupons, from the My tab of the logged-in seed user. */
	static ActivityController<MyCouponsInfoActivity> openMyCoupons() throws Exception {
		MyActivity my = VisitorsTest.myTab();
		// The click only records the intent. Building the activity from that intent runs it with
		// the extras the My page set.
		my.findViewById(R.id.layout_version_second_person_coupons).performClick();
		return Robolectric.buildActivity(MyCouponsInfoActivity.class, shadowOf(my).getNextStartedActivity()).setup();
	}

	/** The fragment the pager shows on the given tab, once it has loaded. */
	@SuppressWarnings("unchecked")
	static <T extends Fragment> T tab(MyCouponsInfoActivity coupons, int index) throws Exception {
		// The index picks the tab button from the array: 0 unused, 1 used, 2 expired, in the same
		// order as the pager positions.
		coupons.findViewById(new int[] { R.id.my_coupons_undone, R.id.my_coupons_done, R.id.my_coupons_overdone }[index])
				.performClick();
		// Runs the queued main-thread work so the pager switches and creates the fragment before
		// it is looked up by tag.
		Device.runLooper();
		T fragment = (T) coupons.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.my_coupons_viewpager + ":" + index);
		// Until the loading layout hides, the fragment's coupon list is still empty.
		Device.waitFor(() -> fragment.getView().findViewById(R.id.lin_loading).getVisibility() == View.GONE);
		return fragment;
	}

	/** The texts of a coupon row: amount, rule, range, validity. */
	static String row(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		StringBuilder text = new StringBuilder();
		// Each text is followed by a space and the end is trimmed, so a row reads like "10元 全额抵扣
		// 汽车票预定 2030-12-31 23:59:59".
		for (int id : new int[] { R.id.tv_TitleBarRightText, R.id.endcity_textview, R.id.drvDate_textview, R.id.drvDateTv }) {
			text.append(((TextView) row.findViewById(id)).getText()).append(' ');
		}
		return text.toString().trim();
	}

	/** The texts of count coupon rows from first on, a line each. */
	static String rows(ListView list, int first, int count) {
		StringBuilder rows = new StringBuilder();
		// Covers positions first to first + count - 1, each ending in a newline, so the tests can
		// compare a tail of rows with endsWith.
		for (int i = first; i < first + count; i++) {
			rows.append(row(list, i)).append('\n');
		}
		return rows.toString();
	}

	/** The coupon choice as the order form opens it (OrderFillinActivity.onAction("coupon")). */
	static MycouponsSelectActivity select(String orderMoney, String cityId, String drvDate, CouponListBean.Detail.Data coupon)
			throws Exception {
		CityBean city = new CityBean();
		city.setCityId(cityId);
		LineItemBean line = new LineItemBean();
		line.setScheduleId("SCH001");
		line.setDrvDate(drvDate);
		// Built by hand with the extras an order passes: the start city, the line with its
		// schedule and departure date, and the order amount as a string.
		Intent intent = new Intent(Device.app(), MycouponsSelectActivity.class);
		intent.putExtra("startcity", city);
		intent.putExtra("lineitembean", line);
		intent.putExtra("ordermoney", orderMoney);
		// Without a coupon no extra is set, and the select screen then starts with no coupon
		// ticked.
		if (coupon != null) {
			// The cast makes putExtra store the coupon as a Parcelable.
			intent.putExtra("coupon", (Parcelable) coupon);
		}
		MycouponsSelectActivity select = Robolectric.buildActivity(MycouponsSelectActivity.class, intent).setup().get();
		Device.waitFor(() -> select.loadingLayout.getVisibility() == View.GONE);
		return select;
	}

	static String codes(List<CouponListBean.Detail.Data> coupons) {
		StringBuilder codes = new StringBuilder();
		for (CouponListBean.Detail.Data coupon : coupons) {
			// Each coupon becomes code:amount followed by a space, so YH0001 worth 10.00 gives
			// "YH0001:10.00 ". The tests then look for a run of codes with contains.
			codes.append(coupon.getCouponCode()).append(':').append(coupon.getCanUseMoney()).append(' ');
		}
		return codes.toString();
	}

	/** The list of the usable tab; its row 0 is "不使用优惠券", then the usable coupons. */
	static ListView usageList(MycouponsSelectActivity select) {
		return usageTab(select).findViewById(R.id.listView1);
	}

	static View usageTab(MycouponsSelectActivity select) {
		// Page 0 of the pager adapter is the usable list, and page 1 holds the unusable coupons.
		return ((TabPagerAdapter) select.viewPager.getAdapter()).getItem(0).getView();
	}

	@Test
	public void showsMyCouponsByTabAndPage() throws Exception {
		MyCouponsInfoActivity coupons = openMyCoupons().get();
		UndoneCouponsFragment2 unused = tab(coupons, 0);
		// The first page of the unused tab holds four coupons.
		assertEquals(4, unused.coupons.size());
		unused.onFooterRefresh(unused.refreshView); // pulled up: the next page
		// The next page appends more, and the test needs only that the list grew before it reads
		// the last row.
		Device.waitFor(() -> unused.coupons.size() > 4);
		// The last unused coupon shows 不限时间 where the others show a date.
		assertEquals("3元 全额抵扣 汽车票预定 不限时间", row(unused.listView, unused.coupons.size() - 1));
		UsedCouponsFragment used = tab(coupons, 1);
		assertEquals("10元 全额抵扣 汽车票预定 2030-12-31 23:59:59", row(used.listView, 0));
		UndoneCouponsFragment expired = tab(coupons, 2);
		assertEquals(1, expired.coupons.size());
		assertEquals("5元 全额抵扣 汽车票预定 2020-06-30 23:59:59", row(expired.couponListView, 0));
	}

	@Test
	public void activatesCouponAndShowsItUnderUnused() throws Exception {
		ActivityController<MyCouponsInfoActivity> controller = openMyCoupons();
		MyCouponsInfoActivity coupons = controller.get();
		tab(coupons, 0);
		coupons.findViewById(R.id.tv_TitleBarRightText).performClick(); // 激活
		// Device.next builds the activity the title-bar click asked for.
		MyCouponsActiviteActivity activate = Device.next(coupons);
		((EditText) activate.findViewById(R.id.editText1)).setText("CT2015A8");
		activate.findViewById(R.id.button1).performClick();
		// The activation screen finishes itself on success, and the toast is checked after that.
		Device.waitFor(activate::isFinishing);
		assertEquals("优惠券激活成功", ShadowToast.getTextOfLatestToast());
		// The test relies on the screen's resume handling to reload the coupons. Without it, the
		// newly activated 15-yuan coupon would not be in row 0.
		controller.pause().resume(); // back on my coupons
		UndoneCouponsFragment2 unused = tab(coupons, 0);
		assertEquals("15元 全额抵扣 汽车票预定 2030-12-31 23:59:59", row(unused.listView, 0));
	}

	@Test
	public void activationRefusesWrongAndUsedCodes() throws Exception {
		// Only the login matters here, and the activation screen is then started on its own.
		VisitorsTest.myTab();
		MyCouponsActiviteActivity activate = Robolectric.buildActivity(MyCouponsActiviteActivity.class).setup().get();
		EditText code = activate.findViewById(R.id.editText1);
		// CT2015B6 is sent twice: the first time succeeds and the second is refused as already
		// used, so the order of the cases matters.
		String[][] cases = { { "CT2015XX", "激活码不正确" }, { "CT2015B6", "优惠券激活成功" }, { "CT2015B6", "该激活码已被使用" } };
		for (String[] c : cases) {
			// Resetting toasts each round makes the wait stop on this code's answer.
			ShadowToast.reset();
			code.setText(c[0]);
			activate.findViewById(R.id.button1).performClick();
			Device.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
			assertEquals(c[1], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void picksCouponForOrder() throws Exception {
		VisitorsTest.myTab();
		// An order of 45.50 yuan from city 320100 with no earlier choice.
		MycouponsSelectActivity select = select("45.50", "320100", "2026-01-15", null);
		// contains and not equals, because only the run YH0001, YH0004, YH0005 and their amounts
		// is fixed. Here YH0002 and YH0003 are unusable with 0.00.
		assertTrue(codes(select.usableCoupons).contains("YH0001:10.00 YH0004:20.00 YH0005:3.00"));
		assertTrue(codes(select.unusableCoupons).contains("YH0002:0.00 YH0003:0.00"));
		// The tab label counts the usable coupons, so it follows the list size.
		assertEquals("可使用(" + select.usableCoupons.size() + ")", select.usageText.getText().toString());
		ListView list = usageList(select);
		// every row drawn: the usable ones (after "不使用优惠券"), the last without an end date; then the unusable ones
		assertTrue(rows(list, 1, select.usableCoupons.size()), rows(list, 1, select.usableCoupons.size()).endsWith(
				"10元 全额抵扣 汽车票预定 2015-01-01至2030-12-31\n20元 可抵扣票款50.0% 汽车票预定 2015-01-01至2030-12-31\n3元 全额抵扣 汽车票预定 不限\n"));
		// Switching to the unusable tab and running the looper lets the pager create page 1 before
		// its list is read.
		select.uselessText.performClick();
		Device.runLooper();
		ListView unusable = ((TabPagerAdapter) select.viewPager.getAdapter()).getItem(1).getView().findViewById(R.id.listView1);
		assertTrue(rows(unusable, 0, select.unusableCoupons.size()).endsWith(
				"5元 满50减5元 汽车票预定 2015-01-01至2030-12-31\n8元 全额抵扣 汽车票预定 2015-01-01至2030-12-31\n"));
		// With the extra row 0, usable coupon i sits at position i + 1. Position size - 1
		// therefore holds coupon size - 2, which is YH0004 ahead of YH0005.
		list.getAdapter().getView(select.usableCoupons.size() - 1, null, list).performClick(); // the last but one: YH0004
		// Result code 45 carries the chosen coupon back in the data extra.
		assertEquals(45, shadowOf(select).getResultCode());
		CouponListBean.Detail.Data chosen = shadowOf(select).getResultIntent().getParcelableExtra("data");
		assertEquals("YH0004 20.00", chosen.getCouponCode() + " " + chosen.getCanUseMoney());
	}

	@Test
	public void opensCouponUsageIntro() throws Exception {
		MyCouponsInfoActivity coupons = openMyCoupons().get();
		UndoneCouponsFragment2 unused = tab(coupons, 0);
		unused.getView().findViewById(R.id.layout_introduce_coupons).performClick();
		WebViewActivity intro = Device.next(coupons);
		// The usage intro opens in WebViewActivity on a fixed page address.
		assertEquals("http://app.bustrip.example/web/ctw_coupon_use.html",
				shadowOf((WebView) intro.findViewById(R.id.webView1)).getLastLoadedUrl());
	}

	@Test
	public void couponChoiceFollowsOrderAndEarlierChoice() throws Exception {
		VisitorsTest.myTab();
		// 60 yuan from Suzhou (400002): the 满50减5 coupon and the Suzhou-only one are usable too
		MycouponsSelectActivity select = select("60", "400002", "2026-01-15", null);
		// At 60 yuan from 400002, YH0002 and YH0003 become usable at 5.00 and 8.00, where they
		// were 0.00 for 45.50 from 320100.
		assertTrue(codes(select.usableCoupons).contains("YH0001:10.00 YH0002:5.00 YH0003:8.00 YH0004:20.00"));
		// the coupon chosen before is ticked, "不使用优惠券" is not; choosing that returns no coupon
		CouponListBean.Detail.Data earlier = select.usableCoupons.get(select.usableCoupons.size() - 2);
		select = select("60", "400002", "2026-01-15", earlier);
		ListView list = usageList(select);
		View noCoupon = list.getAdapter().getView(0, null, list);
		assertFalse(((CheckBox) noCoupon.findViewById(R.id.checkBox1)).isChecked());
		// The earlier choice, usable index size - 2, is drawn at adapter position size - 1 because
		// of row 0.
		assertTrue(((CheckBox) list.getAdapter().getView(select.usableCoupons.size() - 1, null, list).findViewById(R.id.checkBox1)).isChecked());
		// Choosing no coupon still returns result 45, but with no data extra.
		noCoupon.performClick();
		assertEquals(45, shadowOf(select).getResultCode());
		assertNull(shadowOf(select).getResultIntent().getParcelableExtra("data"));
		// an order of 0 yuan (no passenger yet): nothing is usable
		select = select("0", "320100", "2026-01-15", null);
		assertEquals("可使用(0)", select.usageText.getText().toString());
		assertEquals("暂无可使用优惠券", ((TextView) usageTab(select).findViewById(R.id.error_text)).getText().toString());
	}
}
