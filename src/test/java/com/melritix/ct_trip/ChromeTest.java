package com.melritix.ct_trip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.melritix.ct_trip.widget.ads.WebViewActivity;
import com.melritix.hybird.nj.R;

@RunWith(RobolectricTestRunner.class)
public class ChromeTest {

	@Before
	public void up() throws Exception {
		Device.start();
	}

	@Test
	public void titleErrorTipLoadingAndChooseDialog() throws Exception {
		BaseActivity screen = Robolectric.buildActivity(WebViewActivity.class,
				new Intent().putExtra("title", "关于我们").putExtra("content_flag", 1)).setup().get();
		assertEquals("关于我们", ((TextView) screen.findViewById(R.id.tv_TitleBarText)).getText().toString());
		// the error view's coupon link opens the coupon description page
		screen.setErrorDisplay(View.VISIBLE);
		screen.setErrorIntroduceLayoutDisplay(View.VISIBLE);
		screen.findViewById(R.id.layout_introduce_coupons).performClick();
		Intent coupons = shadowOf(screen).getNextStartedActivity();
		assertEquals(3, coupons.getIntExtra("content_flag", 0));
		assertEquals("优惠券说明", coupons.getStringExtra("title"));
		screen.tip("复制链接成功！");
		assertEquals("复制链接成功！", ShadowToast.getTextOfLatestToast());
		screen.showLoadingDialog(false);
		screen.showLoadingDialog(false);
		assertTrue(screen.getLoadingDialog(false).isShow());
		screen.cancelLoadingDialog(false);
		assertFalse(screen.getLoadingDialog(false).isShow());
		// a two-button dialog that the back key can't close
		final boolean[] chosen = new boolean[1];
		screen.showChooseDoubleDialog(2, "确定取消订单？", "取消", null, "确定", v -> chosen[0] = true, true);
		assertEquals("确定取消订单？", ((TextView) screen.chooseDialog.findViewById(R.id.dialog_common_title)).getText().toString());
		screen.chooseDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.chooseDialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.chooseDialog.isShowing());
		screen.chooseDialog.findViewById(R.id.dialog_common_choose_second).performClick();
		assertTrue(chosen[0]);
	}
}
