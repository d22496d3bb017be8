/*
 * Holds a parsed response whose detail is a list of city records rather than a wrapper object.
 * Each CityBeanDetail is a flat set of string fields for one city and its province. None is parsed
 * or checked, and unset ones read as null.
 */
package com.melritix.ct_trip.home.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class LocalCityBeanNew extends BaseResponseBean implements Serializable{


	private static final long serialVersionUID = 1L;
	
	/**
	 * Unlike the other response beans in this package, detail here is the list itself with no
	 * Detail wrapper. Callers iterate getDetail() directly and must handle null.
	 */
	private List<CityBeanDetail> detail;

	public List<CityBeanDetail> getDetail() {
		return detail;
	}
	public void setDetail(List<CityBeanDetail> detail) {
		this.detail = detail;
	}

	/**
	 * Fields are private and camel-cased, unlike the upper-case package-private fields of the
	 * station and notice beans, so they are reachable only through the accessors below.
	 */
	public static class CityBeanDetail implements java.io.Serializable {
		private String busyFlag;
		/**
		 * Stored as a String, not a char, so it may hold several characters or be null; nothing
		 * here checks its length.
		 */
		private String cityFirstLetter;
		private String cityId;
		private String cityName;
		private String cityNameAliases;
		private String cityNameDesc;
		private String cityPinyin;
		private String cityPinyinUrl;
		private String orderFlag;
		/**
		 * parentCityId and cityId are independent strings; no check links a city to its parent or
		 * rejects a city that names itself.
		 */
		private String parentCityId;
		private String provinceId;
		private String provinceName;
		private String stationFlag;
		private String timetableFlag;


		public String getBusyFlag() {
			return busyFlag;
		}
		public String getCityFirstLetter() {
			return cityFirstLetter;
		}
		public String getCityId() {
			return cityId;
		}
		public String getCityName() {
			return cityName;
		}
		public String getCityNameAliases() {
			return cityNameAliases;
		}
		public String getCityNameDesc() {
			return cityNameDesc;
		}
		public String getCityPinyin() {
			return cityPinyin;
		}
		public String getCityPinyinUrl() {
			return cityPinyinUrl;
		}
		public String getOrderFlag() {
			return orderFlag;
		}
		public String getParentCityId() {
			return parentCityId;
		}
		public String getProvinceId() {
			return provinceId;
		}
		public String getProvinceName() {
			return provinceName;
		}
		public String getStationFlag() {
			return stationFlag;
		}
		public String getTimetableFlag() {
			return timetableFlag;
		}
		/**
		 * Setters qualify the field with this, which lets the parameter share the field's name
		 * without the assignment writing back to the parameter.
		 */
		public void setBusyFlag(String busyFlag) {
			this.busyFlag = busyFlag;
		}
		public void setCityFirstLetter(String cityFirstLetter) {
			this.cityFirstLetter = cityFirstLetter;
		}
		public void setCityId(String cityId) {
			this.cityId = cityId;
		}
		public void setCityName(String cityName) {
			this.cityName = cityName;
		}
		public void setCityNameAliases(String cityNameAliases) {
			this.cityNameAliases = cityNameAliases;
		}
		public void setCityNameDesc(String cityNameDesc) {
			this.cityNameDesc = cityNameDesc;
		}
		public void setCityPinyin(String cityPinyin) {
			this.cityPinyin = cityPinyin;
		}
		public void setCityPinyinUrl(String cityPinyinUrl) {
			this.cityPinyinUrl = cityPinyinUrl;
		}
		public void setOrderFlag(String orderFlag) {
			this.orderFlag = orderFlag;
		}
		public void setParentCityId(String parentCityId) {
			this.parentCityId = parentCityId;
		}
		public void setProvinceId(String provinceId) {
			this.provinceId = provinceId;
		}
		public void setProvinceName(String provinceName) {
			this.provinceName = provinceName;
		}
		public void setStationFlag(String stationFlag) {
			this.stationFlag = stationFlag;
		}
		public void setTimetableFlag(String timetableFlag) {
			this.timetableFlag = timetableFlag;
		}
	}
}
