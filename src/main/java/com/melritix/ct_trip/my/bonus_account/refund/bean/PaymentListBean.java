/*
 * Wraps a list of PaymentDetailBean entries in a response type extending BaseResponseBean.
 */
package com.melritix.ct_trip.my.bonus_account.refund.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.util.ArrayList;

public class PaymentListBean extends BaseResponseBean {
	/**
	 * The field starts as an empty list, so the no-argument constructor gives an empty, non-null
	 * list; the other constructor and setDetail replace it.
	 */
	private ArrayList<PaymentDetailBean> detail = new ArrayList<PaymentDetailBean>();

	public PaymentListBean() {

	}

	public PaymentListBean(ArrayList<PaymentDetailBean> detail) {
		super();
		this.detail = detail;
	}

	public ArrayList<PaymentDetailBean> getDetail() {
		return detail;
	}

	public void setDetail(ArrayList<PaymentDetailBean> detail) {
		this.detail = detail;
	}

	@Override
	public String toString() {
		return "PaymentListBean [detail=" + detail + "]";
	}

}
