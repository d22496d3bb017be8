package com.melritix.ct_trip.tk.passenger;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;

/**
 * 订单填写页乘客与价格变动时通知宿主Activity
 */
public interface PriceChangeListener {

	/**
	 * 保存所需支付金额
	 */
	public void onOrderMoneyChanged(String message);

	/**
	 * 保存当前订单金额
	 */
	public void onCurrentPriceChanged(String message);

	/**
	 * 显示优惠券可抵扣金额
	 */
	public void showCouponAmount(String message);

	/**
	 * 显示已用红包金额
	 */
	public void showRedPacketAmount(String message);

	/**
	 * 乘客变动
	 */
	public void onPassengerChanged();

	/**
	 * 儿童座椅描述更新
	 */
	public void updateChildSeatText();

	/**
	 * 点击乘客
	 */
	public void onPassengerItemClick(int operatePosition, ResponseCommonVisitorsBean.VisitorsListItem clickedObject, String tag);
}
