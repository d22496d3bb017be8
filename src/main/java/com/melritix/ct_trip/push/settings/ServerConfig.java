/*
 * Fixed server URL, host and port; changing any of them needs a rebuild.
 */
package com.melritix.ct_trip.push.settings;

/**
 * 关于服务器的配置信息
 * 
 */
public class ServerConfig {
	public final static String SERVER_URL = "http://service.example/mobile/mainRequest.htm";	
	public final static String SERVER_HOST = "notify.example";	
	public final static int SERVER_PORT = 8989;
}
