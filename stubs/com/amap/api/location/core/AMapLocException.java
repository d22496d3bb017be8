// Stand-in for com.amap.api.location.core.AMapLocException of the AMap location SDK: the error of a fix.
package com.amap.api.location.core;

public class AMapLocException extends Exception {
	public static final int ERROR_CODE_UNKNOWN = 31;

	private final int errorCode;

	public AMapLocException(int errorCode) {
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}
}
