package com.melritix.ct_trip.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	private static Toast toast = null;

	private ToastUtil() {

	}

	/**
	 * 单例，复用同一个Toast
	 * 
	 * @param cxt
	 * @param message
	 * @param duration
	 *            可选Toast.LENGTH_SHORT,Toast.LENGTH_LONG
	 * @return
	 */
	@SuppressLint("ShowToast")
	private static Toast getInstance(Context cxt, String message, int duration) {
		// A single Toast is reused, so a new message replaces the one on screen instead of
		// stacking. It is created with the first caller's context.
		if (toast == null) {
			toast = Toast.makeText(cxt, message, duration);
		}
		toast.setDuration(duration);
		toast.setText(message);
		return toast;
	}

	/**
	 * 显示toast,只能在UI线程中调用
	 * 
	 * @param ctx
	 * @param message
	 * @param toastLong
	 *            显示时长,可使用Toast.LENGTH_SHORT
	 */
	public static void showMessage(Context ctx, String message, int toastLong) {
		// A null context is silently ignored and no toast is shown.
		if (ctx != null) {
			getInstance(ctx, message, toastLong).show();
		}
	}
}
