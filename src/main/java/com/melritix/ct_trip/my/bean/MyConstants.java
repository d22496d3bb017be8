/*
 * Keeps process-wide static values: two mutable fields that any code in the process can read and
 * overwrite, and two constant strings for a login screen class name and a test request address.
 */
package com.melritix.ct_trip.my.bean;

public class MyConstants {

	/** 软键盘输入的手机号 */
	public static String		mobileNum				= "";
	/** 验证码获取失败登录尝试次数 */
	public static int			remainingMessageNum		= 10;

	/** 跳转登录页 */
	public static final String	JUMP_TO_LOGIN			= "com.melritix.ct_trip.my.LoginActivity";

	/**
	 * 开发测试地址
	 */
	public static final String	BaseTestUrl			= "http://172.18.5.5:8099/trip8080_mobile_new/mobile/mainRequest.htm";
}
