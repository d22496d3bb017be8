/*
 * Drives the shake screen under Robolectric with a shadow accelerometer: each test starts the app
 * through Device, registers the sensor, and sets Constant.userId before the activity is built.
 * shake() pushes one strong reading to every registered listener and advances the main looper.
 * result() then waits for the prize dialog and reads its text. The coupon test checks three things
 * after each shake: the prize text, the remaining-shakes label and the coupons recorded in
 * MyCommands.COUPONS.
 */
package com.melritix.ct_trip.tk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.melritix.ct_trip.Device;
import com.melritix.ct_trip.my.LoginActivity;
import com.melritix.ct_trip.utils.Constant;
import com.melritix.hybird.nj.R;

import standin.MyCommands;
import standin.UserCommands;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

	/**
	 * One shadow sensor object is kept for the whole class, but it is added to the SensorManager
	 * again in up() for each test, so every test's app has it.
	 */
	static Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);

	@Before
	public void up() throws Exception {
		Device.start();
		// the phone's accelerometer
		shadowOf((SensorManager) Device.app().getSystemService(Context.SENSOR_SERVICE)).addSensor(accelerometer);
	}

	@After
	public void down() {
		// Constant.userId is static, so it is cleared here to keep a logged-in user from carrying
		// over into the next test.
		Constant.userId = "";
	}

	/** Shakes the phone hard along x and lets the hand's animation run out. */
	static void shake(ShakeActivity activity) {
		SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		// The reading is 20 along x with gravity, 9.8, along z, so the x value carries the whole
		// shake.
		SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] { 20f, 0f, 9.8f }).build();
		shadowOf(sensors).sendSensorEventToListeners(event);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	static String result(ShakeActivity activity) throws Exception {
		// The prize reply comes back asynchronously, so the dialog is waited for rather than read
		// at once.
		Device.waitFor(() -> activity.shakeDialog.isShowing());
		return ((TextView) activity.shakeDialog.getWindow().findViewById(R.id.dialog_textView)).getText().toString();
	}

	@Test
	public void shakeWinsTheDaysCoupon() throws Exception {
		JsonObject user = new JsonObject();
		user.addProperty("userMobile", "13700007777");
		// A newly added user is set before the activity is built, so the screen starts with all
		// three of today's shakes ("今天您还可以摇3次").
		Constant.userId = UserCommands.add(user).get("userId").getAsString();
		ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class).setup().get();
		TextView times = (TextView) activity.findViewById(R.id.shakeTimes);
		Device.waitFor(() -> "今天您还可以摇3次".equals(times.getText().toString()));

		shake(activity);
		assertTrue(result(activity).contains("5元"));
		assertEquals("今天您还可以摇2次", times.getText().toString());
		assertEquals("摇一摇", MyCommands.COUPONS.get(Constant.userId).get(0).get("sourceName").getAsString());
		// The dialog is closed before the next shake, otherwise result() would find the old dialog
		// still showing and read the old text.
		activity.shakeDialog.getWindow().findViewById(R.id.dialog_button).performClick();

		shake(activity);
		// The second shake wins nothing, and the label still drops by one, from 2 to 1, while the
		// coupon count stays at one.
		assertEquals("亲，留点机会给别人吧！", result(activity));
		assertEquals("今天您还可以摇1次", times.getText().toString());
		assertEquals(1, MyCommands.COUPONS.get(Constant.userId).size());

		activity.shakeDialog.getWindow().findViewById(R.id.dialog_button).performClick();
		activity.findViewById(R.id.iv_TitleBarRightBtn).performClick();
		// The title bar's right button opens a PopupWindow, which the shadow application records
		// as its latest.
		assertTrue(shadowOf(Device.app()).getLatestPopupWindow().isShowing());
	}

	@Test
	public void guestIsAskedToLogIn() throws Exception {
		// An empty userId makes the screen treat the visitor as a guest, whose login button starts
		// LoginActivity.
		Constant.userId = "";
		ShakeActivity activity = Robolectric.buildActivity(ShakeActivity.class).setup().get();
		activity.findViewById(R.id.login).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
