/*
 * Builds a fixed cache path under external storage, with helpers to create that directory and to
 * check that external storage is mounted.
 */
package com.melritix.ct_trip.utils;

import android.os.Environment;

import java.io.File;

/**
 * 功能:  缓存目录相关工具
 * 
 */
public class SaveCacheUtils {
	/**
	 * Computed once when the class loads; it is public and non-final, so other code can reassign
	 * it.
	 */
	public static String CACHE_DIRECTORY = Environment
			.getExternalStorageDirectory() + File.separator + "ct_trip"
			+ File.separator + "cache";

	public static void createCacheDirectory() {
		File dir = new File(CACHE_DIRECTORY);
		if (!dir.exists()) {
			// mkdirs also creates missing parent directories.
			dir.mkdirs();
		}
	}

	public static boolean isSDCardAvilable() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
}
