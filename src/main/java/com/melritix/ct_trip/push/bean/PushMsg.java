/*
 * The content of one push message: id, title, body and type, all strings filled by parsing and
 * exposed only through getters.
 */
package com.melritix.ct_trip.push.bean;

/**
 * PUSH消息类（S200消息的content）
 * 
 */
public class PushMsg implements Content {
	private String pushId;
	private String title;
	private String content;
	private String type;

	public String getPushid() {
		return pushId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getType() {
		return type;
	}
}
