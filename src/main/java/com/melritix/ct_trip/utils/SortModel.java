package com.melritix.ct_trip.utils;

public class SortModel {
	private String name;
	private String nameDisplay;
	private String id;
	private String pinyin;
	private String pinyinDesc;
	private String endTypeId;
	private String stationMapId;
	private String sortLetters;
	private boolean checked;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNameDisplay() {
		return nameDisplay;
	}
	public void setNameDisplay(String nameDisplay) {
		this.nameDisplay = nameDisplay;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getPinyin() {
		return pinyin;
	}
	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
	public void setPinyinDesc(String pinyinDesc) {
		this.pinyinDesc = pinyinDesc;
	}
	public String getEndTypeId() {
		return endTypeId;
	}
	public void setEndTypeId(String endTypeId) {
		this.endTypeId = endTypeId;
	}
	public String getStationMapId() {
		return stationMapId;
	}
	public void setStationMapId(String stationMapId) {
		this.stationMapId = stationMapId;
	}
	public String getSortLetters() {
		return sortLetters;
	}
	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}
	public boolean isChecked() {
		return checked;
	}
	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
