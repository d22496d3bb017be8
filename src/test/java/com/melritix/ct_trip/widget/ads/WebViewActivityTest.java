/*
 * Opens WebViewActivity through Robolectric with different extras and checks, through the WebView
 * shadow, which page it loads and how it reacts to page events, the script bridge and the back
 * key. Each case starts from a freshly created activity. The static Constant fields are set at the
 * point where the activity reads them: url_checkSign before the pay page opens, and userId before
 * the bridge is called.
 */
package com.melritix.ct_trip.widget.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.tk.activity.ShakeActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	private static WebViewActivity open(Intent intent) {
		// setup runs create, start and resume, so whatever onCreate loads has already been
		// recorded by the shadow.
		return Robolectric.buildActivity(WebViewActivity.class, intent.setClass(Device.app(), WebViewActivity.class))
				.setup().get();
	}

	private static WebView web(WebViewActivity page) {
		return (WebView) page.findViewById(R.id.webView1);
	}

	@Test
	public void eachContentFlagLoadsItsPageWithProgress() throws Exception {
		String[] pages = { "ctw_about", "ctw_mianze", "ctw_coupon_use", "ctw_protocol", "ctw_cb_declare" };
		// content_flag counts from 1, so flag n loads pages[n - 1] under the fixed web address.
		for (int flag = 1; flag <= pages.length; flag++) {
			WebViewActivity page = open(new Intent().putExtra("content_flag", flag).putExtra("title", "说明"));
			assertEquals("http://app.bustrip.example/web/" + pages[flag - 1] + ".html",
					shadowOf(web(page)).getLastLoadedUrl());
		}
		WebView web = web(open(new Intent().putExtra("url", "http://app.example/web/new_line.html")));
		assertEquals("http://app.example/web/new_line.html", shadowOf(web).getLastLoadedUrl());
		// The progress bar is expected as the WebView's first child; progress 40 shows it at 40,
		// and 100 hides it.
		ProgressBar progress = (ProgressBar) ((ViewGroup) web).getChildAt(0);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.VISIBLE, progress.getVisibility());
		assertEquals(40, progress.getProgress());
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
		assertEquals(View.GONE, progress.getVisibility());
	}

	@Test
	public void payReturnDataShakeBridgeAndBack() throws Exception {
		// the pay page's return address tells the pay screen and closes
		List<Integer> tags = new ArrayList<Integer>();
		// Records the tag extra of each tts.pay broadcast, or -1 when it has none.
		Device.app().registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				tags.add(intent.getIntExtra("tag", -1));
			}
		}, new IntentFilter("tts.pay"));
		Constant.url_checkSign = "http://app.ticketing.example/pay/checkSign.htm";
		WebViewActivity pay = open(new Intent().putExtra("content_flag", -1).putExtra("url", "http://app.ticketing.example/pay/tenpay.htm"));
		ShadowWebView payWeb = shadowOf(web(pay));
		// A page start at any other address leaves the pay page open; only the url_checkSign
		// address sends the broadcast with tag 0 and finishes the page.
		payWeb.getWebViewClient().onPageStarted(web(pay), "http://app.ticketing.example/pay/tenpay.htm", null);
		assertEquals(false, pay.isFinishing());
		payWeb.getWebViewClient().onPageStarted(web(pay), Constant.url_checkSign, null);
		// The broadcast arrives through the looper, so the looper must run before tags is read.
		Device.runLooper();
		assertEquals(1, tags.size());
		assertEquals(0, (int) tags.get(0));
		assertTrue(pay.isFinishing());
		// html given as data
		WebViewActivity data = open(new Intent().putExtra("content_flag", 11).putExtra("url_data", "<p>退票须知</p>"));
		assertEquals("<p>退票须知</p>", shadowOf(web(data)).getLastLoadDataWithBaseURL().data);
		// special:yaoyiyao opens the shake screen
		WebViewActivity shake = open(new Intent().putExtra("url", "special:yaoyiyao"));
		assertEquals(ShakeActivity.class.getName(), shadowOf(shake).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shake.isFinishing());
		// the JavaScript bridge
		WebViewActivity page = open(new Intent().putExtra("url", "http://app.example/web/share_gift.html"));
		// The bridge's type is not known here, so its methods are called by reflection.
		Object bridge = shadowOf(web(page)).getJavascriptInterface("JavaScriptToMobileInterface");
		// userId is set after the page opened and still comes back, so getUserId reads
		// Constant.userId at call time.
		Constant.userId = "1001";
		assertEquals("ANDROID", bridge.getClass().getMethod("getType").invoke(bridge));
		assertEquals("1001", bridge.getClass().getMethod("getUserId").invoke(bridge));
		// back steps through the pages first
		shadowOf(web(page)).setCanGoBack(true);
		// Back calls goBack while the WebView can go back, and finishes the page only once it
		// can't.
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, shadowOf(web(page)).getGoBackInvocations());
		assertEquals(false, page.isFinishing());
		shadowOf(web(page)).setCanGoBack(false);
		page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(page.isFinishing());
	}
}
