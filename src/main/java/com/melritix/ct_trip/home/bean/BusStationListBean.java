/*
 * Holds a parsed response whose detail wraps a list of stations, each a flat set of string fields.
 * Callers walk getDetail, then getStationList, then the StationList getters. The wrapper, the list
 * and each field may be null when unset, and no value is parsed or checked here.
 */
package com.melritix.ct_trip.home.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class BusStationListBean extends BaseResponseBean implements
		Serializable {

	
	private static final long serialVersionUID = 1L;
	
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	/**
	 * Declares no serialVersionUID, so the JVM derives one from this class's members; changing
	 * them makes earlier serialized copies unreadable.
	 */
	public static class Detail implements Serializable {

		/**
		 * The getter and setter hand over the same list reference without copying, so edits a
		 * caller makes to the list are seen by every holder of this Detail.
		 */
		private List<StationList> stationList;

		public List<StationList> getStationList() {
			return stationList;
		}

		public void setStationList(List<StationList> stationList) {
			this.stationList = stationList;
		}

	}

	/**
	 * Carries a subset of the fields in BusStationDetailBean.Detail, plus two of its own. The two
	 * classes share no type, so changing one leaves the other as it is.
	 */
	public static class StationList {
		String AUTHDATE;
		String AUTH_FLAG;
		String CITY_PINYIN_URL;
		String ECT_FLAG;
		String FK_CITY_ID;
		String FLAG;
		String INTRODUCTION_IMG_ID;
		String NEW_PATH;
		String ORDER_FLAG;
		String PK_STATION_ID;
		String PUBLIC_BUS_ROUTE;
		String RN;
		String STATION_ADDRESS;
		String STATION_COUNT;
		String STATION_NAME;
		String TELPHONE;

		public String getAUTHDATE() {
			return AUTHDATE;
		}
		public String getAUTH_FLAG() {
			return AUTH_FLAG;
		}
		public String getCITY_PINYIN_URL() {
			return CITY_PINYIN_URL;
		}
		public String getECT_FLAG() {
			return ECT_FLAG;
		}
		public String getFK_CITY_ID() {
			return FK_CITY_ID;
		}
		public String getFLAG() {
			return FLAG;
		}
		public String getINTRODUCTION_IMG_ID() {
			return INTRODUCTION_IMG_ID;
		}
		public String getNEW_PATH() {
			return NEW_PATH;
		}
		public String getORDER_FLAG() {
			return ORDER_FLAG;
		}
		public String getPK_STATION_ID() {
			return PK_STATION_ID;
		}
		public String getPUBLIC_BUS_ROUTE() {
			return PUBLIC_BUS_ROUTE;
		}
		public String getRN() {
			return RN;
		}
		public String getSTATION_ADDRESS() {
			return STATION_ADDRESS;
		}
		public String getSTATION_COUNT() {
			return STATION_COUNT;
		}
		public String getSTATION_NAME() {
			return STATION_NAME;
		}
		public String getTELPHONE() {
			return TELPHONE;
		}
		/**
		 * Setter parameters start lowercase so each bare assignment targets the field and not the
		 * parameter.
		 */
		public void setAUTHDATE(String aUTHDATE) {
			AUTHDATE = aUTHDATE;
		}
		public void setAUTH_FLAG(String aUTH_FLAG) {
			AUTH_FLAG = aUTH_FLAG;
		}
		public void setCITY_PINYIN_URL(String cITY_PINYIN_URL) {
			CITY_PINYIN_URL = cITY_PINYIN_URL;
		}
		public void setECT_FLAG(String eCT_FLAG) {
			ECT_FLAG = eCT_FLAG;
		}
		public void setFK_CITY_ID(String fK_CITY_ID) {
			FK_CITY_ID = fK_CITY_ID;
		}
		public void setFLAG(String fLAG) {
			FLAG = fLAG;
		}
		public void setINTRODUCTION_IMG_ID(String iNTRODUCTION_IMG_ID) {
			INTRODUCTION_IMG_ID = iNTRODUCTION_IMG_ID;
		}
		public void setNEW_PATH(String nEW_PATH) {
			NEW_PATH = nEW_PATH;
		}
		public void setORDER_FLAG(String oRDER_FLAG) {
			ORDER_FLAG = oRDER_FLAG;
		}
		public void setPK_STATION_ID(String pK_STATION_ID) {
			PK_STATION_ID = pK_STATION_ID;
		}
		public void setPUBLIC_BUS_ROUTE(String pUBLIC_BUS_ROUTE) {
			PUBLIC_BUS_ROUTE = pUBLIC_BUS_ROUTE;
		}
		public void setRN(String rN) {
			RN = rN;
		}
		public void setSTATION_ADDRESS(String sTATION_ADDRESS) {
			STATION_ADDRESS = sTATION_ADDRESS;
		}
		public void setSTATION_COUNT(String sTATION_COUNT) {
			STATION_COUNT = sTATION_COUNT;
		}
		public void setSTATION_NAME(String sTATION_NAME) {
			STATION_NAME = sTATION_NAME;
		}
		public void setTELPHONE(String tELPHONE) {
			TELPHONE = tELPHONE;
		}

	}
}
