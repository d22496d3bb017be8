package com.melritix.ct_trip.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the list found under the "stationList" key; it is null when the key is absent, not empty.
 */
public class BusStationListBean$Detail implements Serializable {

	private List<BusStationListBean$StationList> stationList;

	public List<BusStationListBean$StationList> getStationList() {
		return stationList;
	}

	public void setStationList(List<BusStationListBean$StationList> stationList) {
		this.stationList = stationList;
	}

}
