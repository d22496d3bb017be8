/*
 * Collects device, app, network and screen details through a lazily created singleton. getInstance
 * must run first, because the stored application context and the static telephony manager are set
 * only on that first call. Methods that take a Context parameter use that argument instead of the
 * stored one. Several methods fall back to an empty string, null or a placeholder when nothing is
 * available.
 */
package com.melritix.ct_trip.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class SystemInfoUtil {

	/**
	 * Set once from the first caller's application context, so it does not keep an Activity alive.
	 */
	private Context appContext;
	/**
	 * Static field, assigned together with the singleton when it is first created.
	 */
	static TelephonyManager ttsTelInfo;

	private SystemInfoUtil() {

	}

	private static SystemInfoUtil instance = null;

	public static SystemInfoUtil getInstance(Context cxt) {
		// Later calls ignore cxt entirely, so the first context passed decides the stored state.
		if (instance == null) {
			instance = new SystemInfoUtil();
			instance.appContext = cxt.getApplicationContext();
			ttsTelInfo = (TelephonyManager) cxt
					.getSystemService(Context.TELEPHONY_SERVICE);
		}
		return instance;
	}

	/**
	 * 
	 * @param context
	 * @param appMetaName
	 *            在AndroidManifest配置的meta参数的key
	 * @return
	 * @throws NameNotFoundException
	 */
	public String getAppMetaStr(Context context, String appMetaName)
			throws NameNotFoundException {
		String appMetaValue = null;
		PackageManager packageManager = context.getPackageManager();
		ApplicationInfo appInfo;

		appInfo = packageManager.getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA);
		// metaData is null when the manifest declares no application meta-data, and then this line
		// throws NullPointerException; a missing key returns null.
		appMetaValue = appInfo.metaData.getString(appMetaName);

		return appMetaValue;
	}

	/**
	 * return 当前程序版本名，获取不到则返回“版本号暂无”
	 */
	public String getAppVersionName() {
		String versionName = "";
		try {
			PackageManager pm = appContext.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(appContext.getPackageName(), 0);
			versionName = pi.versionName;
			// A null or empty versionName and any lookup failure all give the same placeholder, so
			// callers cannot tell these cases apart.
			if (TextUtils.isEmpty(versionName)) {
				versionName = "版本号暂无";
			}
		} catch (Exception e) {
			e.printStackTrace();
			versionName = "版本号暂无";
		}
		return versionName;
	}

	/**
	 * 获取手机品牌
	 */
	public String getBrand() {
		String phoneBrand = "";
		phoneBrand = Build.BRAND;
		return phoneBrand;
	}

	/**
	 * 获取手机IMEI
	 * 
	 * @return
	 */
	public String getImei() {
		// Returns whatever the platform reports, which may be null; the call needs the phone-state
		// permission.
		return ttsTelInfo.getDeviceId();
	}

	/**
	 * 获取本机手机号
	 * 
	 * @param context
	 * @return
	 */
	public String getNativePhoneNumber(Context context) {
		String NativePhoneNumber = null;
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// May be null or empty when the SIM does not store its own number.
		NativePhoneNumber = telephonyManager.getLine1Number();
		return NativePhoneNumber;
	}

	public String getNetworkType() {
		// 获取网络类型，如果为空，返回空字符串
		ConnectivityManager connectivityManager = (ConnectivityManager) appContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network is reported as an empty string; otherwise the type name, such as
		// "WIFI" or "MOBILE", is returned.
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null) {
			return activeNetInfo.getTypeName();
		}
		return "";
	}

	public String getPhoneIp() {
		String phoneIp = "";
		try {
			for (Enumeration<NetworkInterface> en = NetworkInterface
					.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					// Returns the first non-loopback IPv4 address in enumeration order and skips
					// IPv6. Any exception, or no match, gives an empty string.
					if (!inetAddress.isLoopbackAddress()) {
						if (inetAddress instanceof Inet4Address) {
							phoneIp = inetAddress.getHostAddress().toString();
							return phoneIp;
						}
					}
				}
			}
		} catch (Exception ex) {

		}
		return "";
	}

	/**
	 * 获取手机型号
	 */
	public String getPhoneType() {
		String phoneType = "";
		phoneType = Build.MODEL;
		// 去除空格
		phoneType = phoneType.replace(" ", "");
		return phoneType;
	}

	/**
	 * 根据手机的IMSI号判断出运营商
	 * 
	 * @param c
	 * @return
	 */
	public String getProvidersName(Context c) {
		String ProvidersName = null;
		// 返回唯一的用户ID;
		TelephonyManager telephonyManager = (TelephonyManager) c
				.getSystemService(Context.TELEPHONY_SERVICE);
		// Can be null, for example with no SIM; null is then returned.
		String IMSI = telephonyManager.getSubscriberId();
        System.out.println(IMSI);
		// A null IMSI returns null, and so does any prefix not matched below.
		if (IMSI == null) {
			return ProvidersName;
		}
		
		// IMSI号前面3位460是国家，紧接着后面2位00 02是中国移动，01是中国联通，03是中国电信。
		if (IMSI.startsWith("46000") || IMSI.startsWith("46002")) {
			ProvidersName = "中国移动";
		} else if (IMSI.startsWith("46001")) {
			ProvidersName = "中国联通";
		} else if (IMSI.startsWith("46003")) {
			ProvidersName = "中国电信";
		}
		return ProvidersName;
	}

	/**
	 * 获取屏幕分辨率，格式为“宽x高”
	 * 
	 * @param activity
	 * @return
	 */
	public String getScreenDisplay(Activity activity) {
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		float density = dm.density;

		@SuppressWarnings("unused")
		String re = String.valueOf((int) (width * density)) + "x"
				+ String.valueOf((int) (density * height));

		// Returns the raw pixel size from the display metrics, so 1080 by 1920 gives "1080x1920".
		return String.valueOf(width) + "x" + String.valueOf(height);
	}

	/**
	 * 获取屏幕的宽
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		// Reads the default display of the given context's window manager, in pixels.
		int screenWidth = wm.getDefaultDisplay().getWidth();
		return screenWidth;
	}

	/**
	 * 获取屏幕的高
	 * 
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int screenHeight = wm.getDefaultDisplay().getHeight();
		return screenHeight;
	}

	/**
	 * 获取手机操作系统版本
	 * 
	 * @return
	 */
	public int getSdkVersion() {
		int sdkVersion = 0;
		// SDK_INT is the integer API level, not the release name.
		sdkVersion = Build.VERSION.SDK_INT;
		return sdkVersion;
	}
}
