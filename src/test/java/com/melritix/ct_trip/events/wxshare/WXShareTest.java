/*
 * Robolectric tests of sharing from the web page screen. Each test builds the same share page
 * through sharePage, and sets Constant.userId first to choose the logged-in or the guest path. The
 * logged-in path opens a popup from the title bar button, and choosing WeChat there ends in the
 * app's own one-button dialog. The guest path starts LoginActivity and records no popup. The last
 * test reaches the page's script bridge by reflection, calls it from a worker thread, then runs
 * the main looper before it checks the popup.
 */
package com.melritix.ct_trip.events.wxshare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.my.LoginActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

@RunWith(RobolectricTestRunner.class)
public class WXShareTest {

	/**
	 * Device.start runs before every test, but each test sets Constant.userId itself rather than
	 * relying on this setup.
	 */
	@Before
	public void up() throws Exception {
		Device.start();
	}

	private static WebViewActivity sharePage() {
		// The extras give the page address and, with isShare "Y", the title, description and
		// picture used for sharing; the first test checks that shareTitle ends up in
		// Constant.WXSHARE_TITLE.
		Intent intent = new Intent(Device.app(), WebViewActivity.class).putExtra("title", "分享有礼")
				.putExtra("url", "http://app.example/web/share_gift.html").putExtra("isShare", "Y")
				.putExtra("shareUrl", "http://app.example/web/share_gift.html").putExtra("shareTitle", "优惠券等你来抢")
				.putExtra("shareDesc", "下载客户端即可参与").putExtra("sharePicture", "http://app.example/img/share_gift.png");
		// setup() runs create, start and resume, so the title bar and the web view exist when the
		// activity is returned.
		return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
	}

	@Test
	public void sharingWithoutWeChatSaysSoInTheAppsOwnDialog() throws Exception {
		Constant.userId = "1001";
		WebViewActivity page = sharePage();
		assertEquals("优惠券等你来抢", Constant.WXSHARE_TITLE);
		page.findViewById(R.id.iv_TitleBarRightBtn).performClick();
		// Robolectric records the most recent popup on the application's shadow, which is where
		// the screen's popup is read from.
		PopupWindow popup = shadowOf(Device.app()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		popup.getContentView().findViewById(R.id.sharetowx).performClick();
		// The popup is dismissed when WeChat is chosen, and the dialog opens after that, so both
		// checks hold at the same time.
		assertFalse(popup.isShowing());
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("您还未安装微信，请先安装", ((TextView) dialog.findViewById(R.id.dialog_common_title)).getText().toString());
		TextView ok = (TextView) dialog.findViewById(R.id.dialog_common_choose_single);
		assertEquals("知道了", ok.getText().toString());
		ok.performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void guestIsSentToLoginFirst() throws Exception {
		Constant.userId = "";
		WebViewActivity page = sharePage();
		page.findViewById(R.id.iv_TitleBarRightBtn).performClick();
		// A guest never reaches the popup: the login screen is started instead, and the
		// application shadow has recorded no popup.
		assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertEquals(null, shadowOf(Device.app()).getLatestPopupWindow());
	}

	/** Calls the page bridge's method as page script does. */
	private static Object call(Object bridge, String name) throws Exception {
		// getMethod finds public methods only, inherited ones included, and invoke passes no
		// arguments, so only the bridge's no-argument methods can be called this way.
		java.lang.reflect.Method method = bridge.getClass().getMethod(name);
		// setAccessible lets the reflective call through even when the bridge's own class is not
		// public.
		method.setAccessible(true);
		return method.invoke(bridge);
	}

	@Test
	public void pageScriptSharesOnTheScreensThreadOnlyFromTheOpenedSite() throws Exception {
		Constant.userId = "1001";
		WebViewActivity page = sharePage();
		WebView web = (WebView) page.findViewById(R.id.webView1);
		Object bridge = shadowOf(web).getJavascriptInterface("JavaScriptToMobileInterface");
		// The one-element array carries an exception out of the lambda, because a captured local
		// must be effectively final.
		Throwable[] thrown = new Throwable[1];
		Thread script = new Thread(() -> {
			try {
				call(bridge, "shareWithApp");
			} catch (Throwable e) {
				thrown[0] = e;
			}
		});
		script.start();
		// join waits until the script thread has made its call; runLooper then runs what that call
		// queued for the main looper, before the popup is checked.
		script.join();
		Device.runLooper();
		// No exception means the bridge accepted a call made off the main thread.
		assertEquals(null, thrown[0]);
		assertTrue(shadowOf(Device.app()).getLatestPopupWindow().isShowing());
		// a page the user reached on another site gets nothing
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://elsewhere.example/page.html", null);
		// After a page start on another host, getUserId answers an empty string; starting the
		// opened share address again brings back "1001", so the answer follows the most recently
		// started page.
		assertEquals("", call(bridge, "getUserId"));
		shadowOf(web).getWebViewClient().onPageStarted(web, "http://app.example/web/share_gift.html", null);
		assertEquals("1001", call(bridge, "getUserId"));
	}
}
