package com.melritix.ct_trip;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.acra.ACRA;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.melritix.ct_trip.utils.Constant;
import com.melritix.ct_trip.utils.MD5;
import com.melritix.ct_trip.utils.PreferencesUtil;

import standin.Servers;
import standin.UserCommands;

/**
 * The host's part in tests and the start: brings the stand-ins up once per JVM and does what the
 * device would do for the app (start the services and activities it asks for, run its looper).
 */
public class Device {

	/** Stand-ins up, the device's location setting loaded, crash reports pointed at this machine. */
	public static void start() throws Exception {
		Reader location = new InputStreamReader(new FileInputStream(System.getProperty("standin.location",
				"stubs/location.properties")), StandardCharsets.UTF_8);
		System.getProperties().load(location);
		location.close();
		Servers.start();
		// each test is a new day for the SMS codes a mobile may be sent
		UserCommands.ALLOWANCE.clear();
		// a device on Wi-Fi (Robolectric's default networks have no type name)
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED);
		ReflectionHelpers.setField(mobile, "mTypeName", "MOBILE");
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setActiveNetworkInfo(wifi);
		if (ACRA.getConfig() != null) {
			ACRA.getConfig().setFormUri("http://127.0.0.1/acra");
		}
	}

	public static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper and waits for the app's threads until the condition holds. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for the app");
			}
			runLooper();
			Thread.sleep(20);
		}
		runLooper();
	}

	/** Runs what is due on the main looper, and starts the services the app asked for. */
	public static void runLooper() throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		for (Intent intent; (intent = shadowOf(app()).getNextStartedService()) != null;) {
			ResolveInfo info = app().getPackageManager().resolveService(intent, 0);
			if (info != null) {
				@SuppressWarnings("unchecked")
				Class<? extends Service> type = (Class<? extends Service>) Class.forName(info.serviceInfo.name);
				Robolectric.buildService(type, intent).create().startCommand(0, 1);
			}
		}
	}

	/**
	 * Starts the app from its launcher with the given saved account (null: none) and the guide
	 * already seen, runs the welcome screen to its end and returns the home screen; a saved
	 * account is logged in silently by the app.
	 */
	public static HomeActivity launch(String userName, String password) throws Exception {
		Application app = app();
		PreferencesUtil.setSharedStringData(app, "userName", userName == null ? "" : userName);
		PreferencesUtil.setSharedStringData(app, "userPwd", password == null ? "" : MD5.getMD5(password));
		PreferencesUtil.setSharedBooleanData(app, "showGuide", false);
		PreferencesUtil.setSharedIntData(app, "versionCode",
				app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode);
		Constant.userId = "";
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		if (userName != null) {
			waitFor(() -> !"".equals(Constant.userId));
		}
		return next(welcome);
	}

	/** Starts the activity that the given one asked for last, as the device would. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
		Class<T> type = (Class<T>) Class.forName(info.activityInfo.name);
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		runLooper();
		return activity;
	}
}
