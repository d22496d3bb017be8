/*
 * Wraps a single RefundRecordDetailListContentBean, which holds the cancel flag and the item list,
 * in a response type extending BaseResponseBean.
 */
package com.melritix.ct_trip.my.bonus_account.refund.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

public class RefundRecordDetailListBean extends BaseResponseBean {
	/**
	 * Unlike the list beans, detail has no initial value, so getDetail returns null until a
	 * constructor argument or setDetail supplies one.
	 */
	private RefundRecordDetailListContentBean detail;

	public RefundRecordDetailListBean() {
		super();
	}

	public RefundRecordDetailListBean(RefundRecordDetailListContentBean detail) {
		super();
		this.detail = detail;
	}

	public RefundRecordDetailListContentBean getDetail() {
		return detail;
	}

	public void setDetail(RefundRecordDetailListContentBean detail) {
		this.detail = detail;
	}

	@Override
	public String toString() {
		return "RefundRecordDetailListBean [detail=" + detail + "]";
	}

}
