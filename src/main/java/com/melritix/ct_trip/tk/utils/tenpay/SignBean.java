/*
 * Plain holder for a success flag, a message and an MD5 signature string, with one getter and one
 * setter per field and no other logic.
 */
package com.melritix.ct_trip.tk.utils.tenpay;

public class SignBean {
	/**
	 * 是否成功
	 */
	private boolean	tag;
	/**
	 * 消息
	 */
	private String	msg;
	/**
	 * md5签名
	 */
	private String	cftSign;

	public String getCftSign() {
		return cftSign;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isTag() {
		return tag;
	}

	public void setCftSign(String cftSign) {
		this.cftSign = cftSign;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setTag(boolean tag) {
		this.tag = tag;
	}
}
