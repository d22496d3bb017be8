package com.melritix.ct_trip.tk.bean.redpacket;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class SendVerifyBean extends BaseResponseBean implements Serializable {
	private SendVerifyBean$Detail detail;

	public SendVerifyBean$Detail getDetail() {
		return detail;
	}

	public void setDetail(SendVerifyBean$Detail detail) {
		this.detail = detail;
	}

}
