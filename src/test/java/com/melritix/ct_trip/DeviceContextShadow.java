/*
 * Replaces Robolectric's ContextImpl shadow so that a service started by its action alone is
 * accepted instead of refused.
 */
package com.melritix.ct_trip;

import android.content.Intent;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's device: the app targets API 19, where a service may be started by its action alone
 * (the platform only logs a warning); Robolectric refuses such intents whatever the target.
 */
@Implements(className = ShadowContextImpl.CLASS_NAME)
public class DeviceContextShadow extends ShadowContextImpl {

	/**
	 * The empty body accepts every intent, implicit or explicit.
	 */
	@Override
	protected void validateServiceIntent(Intent service) {
	}
}
