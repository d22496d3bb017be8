package com.melritix.ct_trip.common.fragment;

/**
 * 此接口为回调接口
 *
 */
public interface ViewCallback {
	/**
	 * 错误界面点击事件
	 */
	void errorViewClick();
}
