/*
 * Wraps a list of RefundRecordBean withdrawal records in a response type extending
 * BaseResponseBean.
 */
package com.melritix.ct_trip.my.bonus_account.refund.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.util.ArrayList;

public class RefundRecordListBean extends BaseResponseBean {
	private ArrayList<RefundRecordBean> detail = new ArrayList<RefundRecordBean>();

	/**
	 * This is the only constructor, so the class has no no-argument constructor. The empty-list
	 * initializer runs first and is then replaced by the argument, which leaves detail null if
	 * null is passed.
	 */
	public RefundRecordListBean(ArrayList<RefundRecordBean> detail) {
		super();
		this.detail = detail;
	}

	public ArrayList<RefundRecordBean> getDetail() {
		return detail;
	}

	public void setDetail(ArrayList<RefundRecordBean> detail) {
		this.detail = detail;
	}

	@Override
	public String toString() {
		return "RefundRecordListBean [detail=" + detail + "]";
	}

}
