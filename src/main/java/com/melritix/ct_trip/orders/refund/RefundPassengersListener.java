package com.melritix.ct_trip.orders.refund;

/**
 * 退票乘车信息页面的回调，由宿主Activity实现
 */
public interface RefundPassengersListener {
	/**
	 * 乘车信息页面已显示
	 */
	void onPageShown();

	/**
	 * 退票须知点击
	 */
	void onNoticeClicked();
}
