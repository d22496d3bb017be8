/*
 * Reads and writes single strings in private SharedPreferences files chosen by name. Both methods
 * do nothing when the context is null: the read returns null and the write returns false. The
 * write uses a synchronous commit, so callers get a real saved-or-not result.
 */
package com.melritix.ct_trip.push.settings;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {
	/**
	 * Returns null both when the key is absent and when the context is null, so callers cannot
	 * tell these two cases apart.
	 */
	public static String getPrefString(final Context context, final String prefsName,
			final String key) {
		String prefString = null;
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			prefString = sp.getString(key, null);
		}
		return prefString;
	}

	public static boolean putPrefString(final Context context, final String prefsName,
			final String key, final String value) {
		boolean bRet = false;
		if (context != null) {
			SharedPreferences sp = context.getSharedPreferences(prefsName,
					Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sp.edit();
			edit.putString(key, value);
			// commit blocks until the value is written and returns whether it was saved.
			bRet = edit.commit();
		}
		return bRet;
	}
}
