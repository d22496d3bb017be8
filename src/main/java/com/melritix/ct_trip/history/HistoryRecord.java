/*
 * Plain mutable holder for one history row, with each String field mirroring the same-named column
 * that HistoryDatabase reads and writes. All fields start null and nothing is validated.
 */
package com.melritix.ct_trip.history;

public class HistoryRecord {
	private String stationMapIds;
	private String startCityId;
	private String startCityName;
	private String startEndTypeId;
	private String routeName;
	private String endTypeId;
	private String endName;
	private String endId;
	private String logType;
	/**
	 * Also serves as the key HistoryDatabase deletes by, so equal values are removed together.
	 */
	private String createTime;

	/**
	 * The accessors below store and return values exactly as given, without checks or conversion.
	 */
	public String getStationMapIds() {
		return stationMapIds;
	}

	public void setStationMapIds(String stationMapIds) {
		this.stationMapIds = stationMapIds;
	}

	public String getStartCityId() {
		return startCityId;
	}

	public void setStartCityId(String startCityId) {
		this.startCityId = startCityId;
	}

	public String getStartCityName() {
		return startCityName;
	}

	public void setStartCityName(String startCityName) {
		this.startCityName = startCityName;
	}

	public String getRouteName() {
		return routeName;
	}

	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}

	public String getEndTypeId() {
		return endTypeId;
	}

	public void setEndTypeId(String endTypeId) {
		this.endTypeId = endTypeId;
	}

	public String getEndName() {
		return endName;
	}

	public void setEndName(String endName) {
		this.endName = endName;
	}

	public String getEndId() {
		return endId;
	}

	public void setEndId(String endId) {
		this.endId = endId;
	}

	public String getLogType() {
		return logType;
	}

	public void setLogType(String logType) {
		this.logType = logType;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getStartEndTypeId() {
		return startEndTypeId;
	}

	public void setStartEndTypeId(String startEndTypeId) {
		this.startEndTypeId = startEndTypeId;
	}
}
