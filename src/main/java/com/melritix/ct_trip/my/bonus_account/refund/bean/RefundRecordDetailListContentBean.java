/*
 * Holds the items of a refund record's detail, together with a flag saying whether the record can
 * still be cancelled: CAN_CANCEL "1" or CANNOT_CANCEL "0".
 */
package com.melritix.ct_trip.my.bonus_account.refund.bean;

import java.util.ArrayList;

public class RefundRecordDetailListContentBean {
	/**
	 * canCancel is a string, so comparisons with these constants need equals, and a null canCancel
	 * matches neither constant.
	 */
	public static final String CAN_CANCEL = "1";
	public static final String CANNOT_CANCEL = "0";

	/**
	 * The list starts empty, so the no-argument constructor gives an empty list; the two-argument
	 * constructor and setList replace it, possibly with null.
	 */
	private ArrayList<RefundRecordDetailListItemBean> list = new ArrayList<RefundRecordDetailListItemBean>();

	/**
	 * 1:可取消 0：不可取消
	 */
	private String canCancel;

	public RefundRecordDetailListContentBean() {

	}

	/**
	 * @param canCancel
	 *            1:可取消 0：不可取消
	 */
	public RefundRecordDetailListContentBean(String canCancel,
			ArrayList<RefundRecordDetailListItemBean> list) {
		super();
		this.canCancel= canCancel;
		this.list = list;
	}

	public String getCanCancel() {
		return canCancel;
	}

	public ArrayList<RefundRecordDetailListItemBean> getList() {
		return list;
	}

	public void setCanCancel(String canCancel) {
		this.canCancel = canCancel;
	}

	public void setList(ArrayList<RefundRecordDetailListItemBean> list) {
		this.list = list;
	}

	@Override
	public String toString() {
		return "RefundRecordDetailListContentBean [canCancel=" + canCancel
				+ ", list=" + list + "]";
	}

}
