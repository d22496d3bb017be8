package com.melritix.ct_trip;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import com.melritix.hybird.nj.R;

/**
 * The start (README): the stand-ins up, the app started from its launcher on a first run, each
 * screen reached written to target/screens/ as a PNG and its visible texts printed.
 * Run: mvn -B -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		Device.start();
		Intent launcher = Device.app().getPackageManager().getLaunchIntentForPackage(Device.app().getPackageName());
		Activity welcome = Robolectric.buildActivity(Class.forName(
				Device.app().getPackageManager().resolveActivity(launcher, 0).activityInfo.name)
				.asSubclass(Activity.class), launcher).setup().get();
		Device.runLooper();
		show(welcome, "1-welcome");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		Activity guide = Device.next(welcome);
		ViewPager pager = (ViewPager) guide.findViewById(R.id.guide_viewpager);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			pager.setCurrentItem(i);
			Device.runLooper();
			show(guide, "2-guide-" + (i + 1));
		}
		guide.findViewById(R.id.guide_btn).performClick();
		HomeActivity home = Device.next(guide);
		show(home, "3-home");
		int[] tabs = { R.id.lin_order, R.id.lin_my, R.id.lin_home };
		String[] names = { "4-orders", "5-my", "6-home" };
		for (int i = 0; i < tabs.length; i++) {
			home.findViewById(tabs[i]).performClick();
			Device.runLooper();
			Activity opened = Device.next(home);
			show(opened != null ? opened : home, names[i]);
			if (opened != null) {
				opened.finish();
			}
		}
	}

	/**
	 * Writes the activity's window as target/screens/<name>.png, and a dialog newly shown over it as
	 * <name>-dialog.png, and prints their visible texts.
	 */
	static void show(Activity activity, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		long settled = System.currentTimeMillis() + 1500;
		Device.waitFor(() -> System.currentTimeMillis() > settled);
		draw(activity.getWindow(), name, activity.getClass().getSimpleName(), View.MeasureSpec.EXACTLY);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog != shown && dialog.isShowing()) {
			shown = dialog;
			draw(dialog.getWindow(), name + "-dialog", "dialog", View.MeasureSpec.AT_MOST);
		}
	}

	private static Dialog shown;

	static void draw(Window window, String name, String title, int mode) throws Exception {
		View decor = window.getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getResources().getDisplayMetrics().widthPixels, mode),
				View.MeasureSpec.makeMeasureSpec(decor.getResources().getDisplayMetrics().heightPixels, mode));
		decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("== " + name + ": " + title + " -> " + file);
		print(decor);
	}

	static void print(View view) {
		if (view instanceof TextView && view.isShown() && view.getGlobalVisibleRect(new Rect())
				&& ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
