package com.melritix.ct_trip;

import static org.robolectric.Shadows.shadowOf;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import org.acra.ACRA;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.Servers;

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
