/*
 * Models the company declaration response: detail holds a Declare whose only field is the
 * declaration text, null until set.
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

/** 公司声明 */
public class ResponseDeclareBean extends BaseResponseBean {
	private Declare	detail;

	public Declare getDetail() {
		return detail;
	}

	public void setDetail(Declare detail) {
		this.detail = detail;
	}

	/** 公司声明子项模型 */
	public class Declare {

		private String					declare;

		public String getDeclare() {
			return declare;
		}

		public void setDeclare(String declare) {
			this.declare = declare;
		}

	}

}
