/*
 * Keeps the ids of the last 30 handled push messages so a repeated delivery can be dropped.
 */
package com.melritix.ct_trip.push.settings;

import android.text.TextUtils;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 存储最近一段时间已经处理通知的消息
 */
public class PushIdQueue {

	private static ConcurrentLinkedQueue<String> ids = new ConcurrentLinkedQueue<String>();

	/**
	 * 查询消息是否处理
	 * 
	 * @param id
	 * @return
	 */
	public static boolean contains(String id) {
		// Starts as true, so a null or empty id reads as already handled and is never broadcast.
		boolean exsit = true;

		if (!TextUtils.isEmpty(id)) {
			exsit = ids.contains(id);
		}

		return exsit;
	}

	/**
	 * 添加已处理的消息ID
	 * 
	 * @param id
	 * @return
	 */
	public static boolean add(String id) {
		boolean result = false;
		if (!TextUtils.isEmpty(id)) {

			// 队列已满就移除第一个元素
			if (ids.size() >= 30) {
				ids.poll();
			}

			result = ids.offer(id);
		}

		return result;
	}
}
