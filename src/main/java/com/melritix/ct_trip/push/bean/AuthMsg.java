/*
 * Plain holder for the IMEI string of an authentication message, tagged as Content so TransData
 * can carry it.
 */
package com.melritix.ct_trip.push.bean;

/**
 * 验证消息类
 * 
 */
public class AuthMsg implements Content {
	private String IMEI;

	public AuthMsg() {
	}

	public AuthMsg(String iMei) {
		this.IMEI = iMei;
	}

	public String getIMEI() {
		return IMEI;
	}

	public void setIMEI(String iMei) {
		IMEI = iMei;
	}

	@Override
	public String toString() {
		return "AuthMsg [IMEI=" + IMEI + "]";
	}
}
