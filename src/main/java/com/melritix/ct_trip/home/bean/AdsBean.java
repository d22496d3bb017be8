package com.melritix.ct_trip.home.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * Response wrapper whose payload sits under the "detail" key; the common response fields come from
 * BaseResponseBean.
 */
public class AdsBean extends BaseResponseBean implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Gson fills this field by its name, so renaming it breaks parsing.
	 */
	private AdsBean$Detail detail;

	public AdsBean$Detail getDetail() {
		return detail;
	}

	public void setDetail(AdsBean$Detail detail) {
		this.detail = detail;
	}
	
}
