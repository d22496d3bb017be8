package com.melritix.ct_trip.home.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * Response wrapper for a list of stations, found under "detail".
 */
public class BusStationListBean extends BaseResponseBean implements
		Serializable {

	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Gson fills this by field name; keep it matching the JSON key.
	 */
	private BusStationListBean$Detail detail;

	public BusStationListBean$Detail getDetail() {
		return detail;
	}

	public void setDetail(BusStationListBean$Detail detail) {
		this.detail = detail;
	}

}
