package com.melritix.ct_trip.utils.net;

/**
 * 功能: 存放网络KEY静态变量
 * 
 */
public interface HttpConsts {	
	
	/**
	 * 超时时间
	 */
	public int CONN_TIME_OUT = 2000;//连接超时
	/**
	 * Both values are in milliseconds.
	 */
	public int RESP_TIME_OUT = 4000;//响应超时
}
