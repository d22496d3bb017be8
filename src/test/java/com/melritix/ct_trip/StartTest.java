/*
 * Robolectric tests of the app's start: the application's crash report, image loader, wake lock
 * and push setup; the welcome screen's location and silent login; the guide on first run or
 * upgrade; and the home tabs' login gate for orders. Each test begins with Device.start().
 * Device.launch, given credentials or none for a guest, and Device.next carry the flow from one
 * started activity to the next. Constant's static fields hold the login and location state that
 * the assertions read.
 */
package com.melritix.ct_trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.melritix.ct_trip.home.BusTicketActivity;
import com.melritix.ct_trip.my.LoginActivity;
import com.melritix.ct_trip.my.MyActivity;
import com.melritix.ct_trip.orders.MyOrderActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.PreferencesUtil;
import com.melritix.hybird.nj.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import standin.PushServer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	/** The launcher started as a device starts it, with the app's own saved preferences. */
	private static Activity fromLauncher() throws Exception {
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class, Device.app().getPackageManager()
				.getLaunchIntentForPackage(Device.app().getPackageName())).setup().get();
		// Advances the main looper three seconds so that work the welcome screen posted with a
		// delay runs; Device.next then returns the activity it started.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		return Device.next(welcome);
	}

	@Test
	public void applicationSetsUpCrashReportsImagesAndPush() throws Exception {
		Device.launch(null, null);
		assertEquals(ReportingInteractionMode.DIALOG, ACRA.getConfig().mode());
		assertTrue(ImageLoader.getInstance().isInited());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
		// The push connection comes up asynchronously, so this polls rather than asserting at
		// once.
		Device.waitFor(() -> !PushServer.connected().isEmpty());
	}

	@Test
	public void welcomeLocatesAndLogsSavedUserInSilently() throws Exception {
		Device.launch(null, null);
		// A guest launch leaves userId empty while the location fields are still filled.
		assertEquals("", Constant.userId);
		assertEquals(32.0415, Constant.LATITUDE, 1e-6);
		assertEquals("江苏省|南京市|玄武区", Constant.LOCALADRESS);
		assertEquals("江苏", Constant.PROVINCE_NAME);
		assertEquals("中山路", Constant.STREET);
		assertEquals("江苏省南京市玄武区中山路1号", Constant.FORMAT_ADDRESS);
		// A second launch with saved credentials logs in without any login screen and fills the
		// profile fields.
		HomeActivity home = Device.launch("13800138000", "abc123");
		assertEquals("张三", Constant.userNickname);
		assertEquals("138****8000", Constant.userMobileDone);
		assertFalse(Constant.isHavePayPwd);
		// a second start in the same process keeps one city name
		assertEquals("南京市", Constant.CITY_NAME);
		assertFalse(home.isFinishing());
	}

	@Test
	public void firstRunShowsGuideThenHome() throws Exception {
		GuideActivity guide = (GuideActivity) fromLauncher();
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
		LinearLayout dots = (LinearLayout) guide.findViewById(R.id.guide_dots);
		// Three pages with one dot each; the first dot starts selected.
		assertEquals(3, pager.getAdapter().getCount());
		assertEquals(3, dots.getChildCount());
		assertTrue(dots.getChildAt(0).isSelected());
		// Moving to the last page moves the selection to its dot and shows the enter button.
		pager.setCurrentItem(2);
		assertTrue(dots.getChildAt(2).isSelected() && !dots.getChildAt(0).isSelected());
		assertEquals(View.VISIBLE, guide.findViewById(R.id.guide_btn).getVisibility());
		guide.findViewById(R.id.guide_btn).performClick();
		assertTrue(Device.next(guide) instanceof HomeActivity);
		// seen once: the next start goes home, an upgrade shows the guide again
		assertTrue(fromLauncher() instanceof HomeActivity);
		// Setting the stored versionCode to 0 makes the saved version older than the app's, which
		// the launcher treats as an upgrade.
		PreferencesUtil.setSharedIntData(Device.app(), "versionCode", 0);
		assertTrue(fromLauncher() instanceof GuideActivity);
	}

	@Test
	public void homeTabsAskForLoginBeforeOrders() throws Exception {
		HomeActivity home = Device.launch(null, null);
		TabHost tabs = (TabHost) home.findViewById(R.id.tab_BinHaiBureau);
		// Three tabs, and the activity started for the first one is BusTicketActivity.
		assertEquals(3, tabs.getTabWidget().getTabCount());
		assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof BusTicketActivity);
		// As a guest, tapping orders opens LoginActivity and leaves the current tab at 0.
		home.findViewById(R.id.lin_order).performClick();
		assertTrue(Device.next(home) instanceof LoginActivity);
		assertEquals(0, tabs.getCurrentTab());
		home.findViewById(R.id.lin_my).performClick();
		assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof MyActivity);
		// The chosen tab's label turns to the blue_text colour.
		assertEquals(home.getResources().getColor(R.color.blue_text), ((TextView) home.findViewById(R.id.tv_my)).getCurrentTextColor());
		// After a logged-in launch, the same tap switches to the orders tab instead.
		home = Device.launch("13800138000", "abc123");
		home.findViewById(R.id.lin_order).performClick();
		assertTrue(home.getLocalActivityManager().getCurrentActivity() instanceof MyOrderActivity);
	}
}
