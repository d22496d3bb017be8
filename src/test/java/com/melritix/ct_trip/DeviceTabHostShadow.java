/*
 * Shadows TabHost with a plain view-group shadow that adds no methods, so the platform's own
 * TabHost code runs, and makes the SDK sandbox check answer no for every intent.
 */
package com.melritix.ct_trip;

import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's device: the platform's own TabHost and TabSpec, which start each tab's activity in
 * the ActivityGroup and show its window (Robolectric's own only record the tabs). The device has
 * no SDK sandbox, so no activity intent is one of its.
 */
@Implements(TabHost.class)
public class DeviceTabHostShadow extends ShadowViewGroup {

	/**
	 * With no members, every TabSpec call reaches the real class.
	 */
	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class Sandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// False for any context and intent, so no tab's activity intent counts as a sandbox
			// one.
			return false;
		}
	}
}
