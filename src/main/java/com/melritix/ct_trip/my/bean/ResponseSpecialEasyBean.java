/*
 * Holds the same three count strings as CountDetail in ResponseSpecialBean, placed directly in
 * detail with no bonus and no extra nesting. SpecialDetail is a non-static inner class that needs
 * an enclosing instance.
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

public class ResponseSpecialEasyBean extends BaseResponseBean {
	/**
	 * Stays null until set; it is reached through getSpecialDetail and setSpecialDetail, not
	 * getDetail.
	 */
	private SpecialDetail detail;

	public SpecialDetail getSpecialDetail() {
		return detail;
	}

	public void setSpecialDetail(SpecialDetail detail) {
		this.detail = detail;
	}

	public class SpecialDetail {
		private String actionsCount;
		private String skakeCount;
		private String sumCount;

		public String getActionsCount() {
			return actionsCount;
		}

		public String getSkakeCount() {
			return skakeCount;
		}

		public String getSumCount() {
			return sumCount;
		}

		public void setActionsCount(String actionsCount) {
			this.actionsCount = actionsCount;
		}

		public void setSkakeCount(String skakeCount) {
			this.skakeCount = skakeCount;
		}

		public void setSumCount(String sumCount) {
			this.sumCount = sumCount;
		}

	}
}
