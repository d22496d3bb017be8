/*
 * Checks what PreferencesUtil returns for keys that were never written, and that a written boolean
 * replaces the default passed to getSharedDefaultBooleanData.
 */
package com.melritix.ct_trip.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Application;

@RunWith(RobolectricTestRunner.class)
public class PreferencesUtilTest {

	@Test
	public void unsetKeysReadAsEmptyZeroFalseOrTheGivenDefault() {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals("", PreferencesUtil.getSharedStringData(app, "userName"));
		assertEquals(0, PreferencesUtil.getSharedIntData(app, "versionCode"));
		assertFalse(PreferencesUtil.getSharedBooleanData(app, "shareState"));
		// true comes back only because showGuide is unset; once false is written, the same call
		// with default true reads false.
		assertTrue(PreferencesUtil.getSharedDefaultBooleanData(app, "showGuide", true));
		PreferencesUtil.setSharedBooleanData(app, "showGuide", false);
		assertFalse(PreferencesUtil.getSharedDefaultBooleanData(app, "showGuide", true));
	}
}
