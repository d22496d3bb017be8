/*
 * Wraps a single BaseHintBean as the detail payload of a base response; detail stays null until
 * set.
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

public class ResponseHintBean extends BaseResponseBean {

	private BaseHintBean	detail;

	public BaseHintBean getDetail() {
		return detail;
	}

	public void setDetail(BaseHintBean detail) {
		this.detail = detail;
	}

}
