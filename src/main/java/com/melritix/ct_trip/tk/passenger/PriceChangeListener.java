package com.melritix.ct_trip.tk.passenger;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;

/**
 * Callbacks for passenger entry on the order fill-in page. Each input method receives the text
 * that was entered.
 */
public interface PriceChangeListener {

	/**
	 * 添加乘机人
	 * @param ifCheck 是否校验
	 * @param visitorsItemBean 乘机人的信息
	 * @param msg 错误信息提示
	 */
	public void addVisitor(int ifCheck, ResponseCommonVisitorsBean.VisitorsListItem visitorsItemBean,String msg);

	/**
	 * 姓输入事件
	 */
	public void onFirstNameInput(String s);

	/**
	 * 名输入事件
	 */
	public void onLastNameInput(String s);

	/**
	 * 会员卡输入事件
	 */
	public void onCardNumberInput(String s);

	/**
	 * 电话输入事件
	 */
	public void onPhoneInput(String s);

	/**
	 * 乘机人列表改变事件
	 */
	public void onPassengerListChanged();
	
	/**
	 * 通知刷新fillin内数据
	 */
	public void onFillinRefresh();
}
