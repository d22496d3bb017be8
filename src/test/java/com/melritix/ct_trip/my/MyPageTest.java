/*
 * Checks the My tab for a logged-in and a logged-out user and holds two helpers the other tests
 * share. text reads a TextView's text by id, and started reports which activity class an activity
 * started next. Logged in, the test waits for the notice and count requests in Backend.LOG, then
 * clicks each entry and checks where it leads. Logged out, it checks that the personal panel is
 * hidden, the travelers entry leads to login, and no counts are requested.
 */
package com.melritix.ct_trip.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.my.bonus_account.MyAccountInfoActivity;
import com.melritix.ct_trip.my.bonus_account.MyBounsActivity;
import com.melritix.hybird.nj.R;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
public class MyPageTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	/**
	 * Casts without a check, so the id must name a TextView on that activity or the call throws.
	 */
	static String text(Activity root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The class of the activity the given one started last. */
	static String started(Activity from) {
		// getNextStartedActivity removes the intent it returns, so each call reports the start
		// after the previous one; with none left it returns null and this throws.
		return shadowOf(from).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void myPageLoggedIn() throws Exception {
		MyActivity my = LoginTest.myTab(Device.launch("13800138000", "abc123")).get();
		// The seeded user has id 1001; a notice request carrying it shows the page asked for data
		// as that user.
		Device.waitFor(() -> Backend.LOG.stream().anyMatch(r -> "noticeNew".equals(r[0]) && r[1].contains("\"userId\":\"1001\"")));
		assertEquals(View.GONE, my.findViewById(R.id.lin_personal_no).getVisibility());
		assertEquals(View.VISIBLE, my.findViewById(R.id.layout_version_second_top_bottom).getVisibility());
		assertEquals("你好，张三", text(my, R.id.tv_on_title));
		assertEquals("138****8000", text(my, R.id.tv_on_content));
		// The counters fill in only after getAccInfoCount answers. The patterns then accept any
		// amount with two decimals followed by 元, and whole counts followed by 张.
		Device.waitFor(() -> !"".equals(text(my, R.id.tv_version_second_person_account)));
		// the counters as getAccInfoCount gives them
		assertTrue(text(my, R.id.tv_version_second_person_account).matches("\\d+\\.\\d\\d元"));
		assertTrue(text(my, R.id.tv_version_second_person_bonus).matches("\\d+张"));
		assertTrue(text(my, R.id.tv_version_second_person_coupons).matches("\\d+张"));

		my.findViewById(R.id.member_info_layout).performClick();
		// Each click is checked right after it, since started pops the started intents in order.
		assertEquals(MemberInfoActivity.class.getName(), started(my));
		my.findViewById(R.id.lin_travelers).performClick();
		assertEquals(CommonVisitorsListActivity.class.getName(), started(my));
		my.findViewById(R.id.layout_version_second_person_account).performClick();
		assertEquals(MyAccountInfoActivity.class.getName(), started(my));
		my.findViewById(R.id.layout_version_second_person_coupons).performClick();
		assertEquals(MyCouponsInfoActivity.class.getName(), started(my));
		my.findViewById(R.id.layout_version_second_person_bonus).performClick();
		assertEquals(MyBounsActivity.class.getName(), started(my));
		my.findViewById(R.id.img_avatar).performClick();
		// The avatar opens a list dialog whose second item offers picking from the album.
		AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("从相册中选择", picker.getListView().getAdapter().getItem(1));

		// J24 about us
		my.findViewById(R.id.lin_about).performClick();
		AboutUsActivity about = Device.next(my);
		assertEquals("当前版本V1.0", text(about, R.id.versionTv));

		// J25 call support
		my.findViewById(R.id.lin_customer_service).performClick();
		Intent call = shadowOf(my).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4000000000", call.getDataString());
	}

	@Test
	public void myPageLoggedOut() throws Exception {
		// The log size is taken before launch, so only requests made from here on are checked.
		int requests = Backend.LOG.size();
		MyActivity my = LoginTest.myTab(Device.launch(null, null)).get();
		assertEquals(View.GONE, my.findViewById(R.id.lin_personal_on).getVisibility());
		assertEquals(View.GONE, my.findViewById(R.id.layout_version_second_top_bottom).getVisibility());
		my.findViewById(R.id.lin_travelers).performClick();
		assertEquals(LoginActivity.class.getName(), started(my));
		assertTrue(Backend.LOG.subList(requests, Backend.LOG.size()).stream().noneMatch(r -> "getAccInfoCount".equals(r[0])));
	}
}
