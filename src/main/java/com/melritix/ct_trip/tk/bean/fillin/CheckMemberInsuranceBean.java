/*
 * Serializable response bean whose Detail reports buying permission as a string. Next to it, the
 * bean carries an insurance id, a line item and a visitor entry, each set on its own and null
 * until set.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;
import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class CheckMemberInsuranceBean extends BaseResponseBean implements
		Serializable {

	private Detail detail;
	private String insuranceId;

	private LineItemBean lineItemBean;
	private ResponseCommonVisitorsBean.VisitorsListItem visitorsListItem;

	public Detail getDetail() {
		return detail;
	}

	public String getInsuranceId() {
		return insuranceId;
	}

	public LineItemBean getLineItemBean() {
		return lineItemBean;
	}

	public ResponseCommonVisitorsBean.VisitorsListItem getVisitorsListItem() {
		return visitorsListItem;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public void setInsuranceId(String insuranceId) {
		this.insuranceId = insuranceId;
	}

	public void setLineItemBean(LineItemBean lineItemBean) {
		this.lineItemBean = lineItemBean;
	}

	public void setVisitorsListItem(
			ResponseCommonVisitorsBean.VisitorsListItem visitorsListItem) {
		this.visitorsListItem = visitorsListItem;
	}

	/**
	 * Unlike the other Detail classes here, this is an inner, non-static class. Each instance is
	 * tied to an enclosing CheckMemberInsuranceBean and can only be created through one, and
	 * serializing it writes that bean too.
	 */
	public class Detail implements Serializable {
		private String canBuy;

		public String getCanBuy() {
			return canBuy;
		}

		public void setCanBuy(String canBuy) {
			this.canBuy = canBuy;
		}

	}
}
