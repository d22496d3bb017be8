package com.melritix.ct_trip.home.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * Response wrapper whose notice payload sits under "detail".
 */
public class NoticeBean extends BaseResponseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Gson binds this by field name, so it must match the key.
	 */
	private NoticeBean$Detail detail;

	public NoticeBean$Detail getDetail() {
		return detail;
	}

	public void setDetail(NoticeBean$Detail detail) {
		this.detail = detail;
	}
	
}
