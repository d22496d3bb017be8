/*
 * Network helpers built on ConnectivityManager. One reports whether the active network is
 * available. Another finds the device's IP address: it asks WifiManager when a Wi-Fi network is
 * connected, and otherwise scans the network interfaces. An int-packed IPv4 address is converted
 * to dotted text, lowest byte first.
 */
package com.melritix.ct_trip.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class NetWorkUtils {

	public static boolean checkEnable(Context context) {
		boolean i = false;

		// Returns false when there is no active network at all.
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (manager.getActiveNetworkInfo() != null)
			i = manager.getActiveNetworkInfo().isAvailable();

		return i;
	}



	
	
	

	/**
	 * Returns a fixed message string instead of an address when checkEnable fails. It returns null
	 * if nothing is found or any exception is thrown, because the catch swallows everything.
	 */
	public static String getLocalIpAddress(Context context) {
		String ip = null;
		try {
			if(checkEnable(context))
				if(isWiFiActive(context)){
					WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
					WifiInfo wifiInfo = wifiManager.getConnectionInfo();
					int ipAddress = wifiInfo.getIpAddress();
					ip = int2ip(ipAddress);
				}else{
					// first non-loopback address of any interface
					for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
						for (Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses(); enumIpAddr.hasMoreElements();) {
							InetAddress inetAddress = enumIpAddr.nextElement();
							if (!inetAddress.isLoopbackAddress()) {
								// Returns the first non-loopback address found, which may be IPv6
								// depending on interface order.
								return inetAddress.getHostAddress().toString();
							}
						}
					}
				}
			else
				return  "网络未连接";
		} catch (Exception ignored) {}
		return ip;
	}

	public static String int2ip(int ip) {
		StringBuilder builder = new StringBuilder();
		builder.append(ip & 0xFF).append(".");
		builder.append(0xFF & ip >> 8).append(".");
		builder.append(0xFF & ip >> 16).append(".");
		builder.append(0xFF & ip >> 24);
		return builder.toString();
	}
	@SuppressWarnings("deprecation")
	private static boolean isWiFiActive(Context context) {
		boolean i = false;
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo[] networkInfos = null;
		if (connectivityManager != null)
		{
			networkInfos = connectivityManager.getAllNetworkInfo();
			if (networkInfos != null)
				for (int counter = 0; counter < networkInfos.length; counter++) {
					if (networkInfos[counter].getTypeName().equals("WIFI") && networkInfos[counter].isConnected())
						return true;
				}
		}
		return i;
	}
	
	
}
