/*
 * Models a response whose detail holds a bonus string plus a nested object of three count strings.
 * Reaching a count goes through getSpecialDetail and then getCountDetail, and either call may
 * return null. Both nested levels are inner classes, so a CountDetail needs a SpecialDetail, which
 * in turn needs a ResponseSpecialBean.
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

public class ResponseSpecialBean extends BaseResponseBean {
	private SpecialDetail detail;

	/**
	 * The accessor is named getSpecialDetail although the field is named detail.
	 */
	public SpecialDetail getSpecialDetail() {
		return detail;
	}

	public void setSpecialDetail(SpecialDetail detail) {
		this.detail = detail;
	}

	public class SpecialDetail {
		private String bonus;
		private CountDetail detail;

		public String getBonus() {
			return bonus;
		}

		/**
		 * Returns the field detail; the accessor name and the field name differ.
		 */
		public CountDetail getCountDetail() {
			return detail;
		}

		public void setBonus(String bonus) {
			this.bonus = bonus;
		}

		public void setCountDetail(CountDetail detail) {
			this.detail = detail;
		}

		public class CountDetail {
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

}
