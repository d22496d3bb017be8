package com.melritix.ct_trip.home.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * Response wrapper for a single station; the payload is the object under the "detail" key.
 */
public class BusStationDetailBean extends BaseResponseBean implements
		Serializable {


	private static final long serialVersionUID = 1L;

	/**
	 * This name must match the JSON key for Gson to fill it.
	 */
	private BusStationDetailBean$Detail detail;

	public BusStationDetailBean$Detail getDetail() {
		return detail;
	}

	public void setDetail(BusStationDetailBean$Detail detail) {
		this.detail = detail;
	}

}
