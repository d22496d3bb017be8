/*
 * Holds a parsed response whose single detail object describes one station as a flat set of string
 * fields, from address and city data to booking and timetable settings. Callers read it through
 * getDetail and the Detail getters. detail is null until set, and each field is null unless the
 * source supplied it. Nothing here parses, checks or defaults a value, so numbers, dates and flags
 * arrive as text and each caller decides how to read them.
 */
package com.melritix.ct_trip.home.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class BusStationDetailBean extends BaseResponseBean implements
		Serializable {


	/**
	 * Fixed at 1, so serialized instances stay loadable across compatible changes to the fields;
	 * changing this value rejects them.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * This is the only state the class adds to BaseResponseBean, and it is never checked for null,
	 * so callers must handle a response that left it unset.
	 */
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	/**
	 * Unlike the outer class, Detail declares no serialVersionUID. Adding, removing or retyping
	 * any of its fields therefore changes the derived ID and breaks loading of copies serialized
	 * before.
	 */
	public static class Detail implements Serializable {
		/**
		 * All fields are package-private Strings with no initial value. Code in this package may
		 * set them directly, skipping the setters, and a value the source omitted reads as null.
		 */
		String AGENT_FLAG;
		String AUTH_FLAG;
		String BDMAP_COORDINATE;
		String BUSY_FLAG;
		/**
		 * Kept as text, with no date parsing or validation here, so its format is whatever the
		 * source sent.
		 */
		String CAN_BOOK_DATE;
		String CITY_NAME;
		String CITY_PINYIN_URL;
		String ECT_FLAG;
		/**
		 * FK_CITY_ID and PK_CITY_ID, like FK_PROVINCE_ID and PK_PROVINCES_ID, are stored
		 * independently; nothing here keeps them equal or checks one against the other.
		 */
		String FK_CITY_ID;
		String FK_PROVINCE_ID;
		/**
		 * FLAG and the other flag fields hold whatever string arrived, and no allowed set of
		 * values is enforced. Comparisons against an expected flag must cope with null.
		 */
		String FLAG;
		String HOT_FLAG;
		String INTRODUCTION_IMG_ID;
		String LASTDATE;
		String MAP_STATION_ID;
		String NEW_PATH;
		String ORDER_FLAG;
		String PK_CITY_ID;
		String PK_IMAGE_ID;
		String PK_PROVINCES_ID;
		String PK_STATION_ID;
		/**
		 * Held as a String even though the name speaks of days. Callers must parse it and handle
		 * null or non-numeric text, since no conversion happens in this class.
		 */
		String PRE_SELL_DAYS;
		String PROVINCES_CODE;
		String PROVINCES_NAME;
		String PUBLIC_BUS_ROUTE;
		String RECOMMEND_FLAG;
		String STATION_ADDRESS;
		/**
		 * STATION_COUNT and TIMETABLE_COUNT are strings too, so sorting them as text gives lexical
		 * order: "10" comes before "9".
		 */
		String STATION_COUNT;
		String STATION_NAME;
		String STATION_REMARK;
		String STATION_REMARK_STYLE;
		String STATION_TYPE;
		String TELPHONE;
		String TICKET_TIME;
		String TIMETABLE_COUNT;
		String TIMETABLE_FLAG;

		public String getAGENT_FLAG() {
			return AGENT_FLAG;
		}

		public String getAUTH_FLAG() {
			return AUTH_FLAG;
		}

		public String getBDMAP_COORDINATE() {
			return BDMAP_COORDINATE;
		}

		public String getBUSY_FLAG() {
			return BUSY_FLAG;
		}

		public String getCAN_BOOK_DATE() {
			return CAN_BOOK_DATE;
		}

		public String getCITY_NAME() {
			return CITY_NAME;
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

		public String getFK_PROVINCE_ID() {
			return FK_PROVINCE_ID;
		}

		public String getFLAG() {
			return FLAG;
		}

		public String getHOT_FLAG() {
			return HOT_FLAG;
		}

		public String getINTRODUCTION_IMG_ID() {
			return INTRODUCTION_IMG_ID;
		}

		public String getLASTDATE() {
			return LASTDATE;
		}

		public String getMAP_STATION_ID() {
			return MAP_STATION_ID;
		}

		public String getNEW_PATH() {
			return NEW_PATH;
		}

		public String getORDER_FLAG() {
			return ORDER_FLAG;
		}

		public String getPK_CITY_ID() {
			return PK_CITY_ID;
		}

		public String getPK_IMAGE_ID() {
			return PK_IMAGE_ID;
		}

		public String getPK_PROVINCES_ID() {
			return PK_PROVINCES_ID;
		}

		public String getPK_STATION_ID() {
			return PK_STATION_ID;
		}

		public String getPRE_SELL_DAYS() {
			return PRE_SELL_DAYS;
		}

		public String getPROVINCES_CODE() {
			return PROVINCES_CODE;
		}

		public String getPROVINCES_NAME() {
			return PROVINCES_NAME;
		}

		public String getPUBLIC_BUS_ROUTE() {
			return PUBLIC_BUS_ROUTE;
		}

		public String getRECOMMEND_FLAG() {
			return RECOMMEND_FLAG;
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

		public String getSTATION_REMARK() {
			return STATION_REMARK;
		}

		public String getSTATION_REMARK_STYLE() {
			return STATION_REMARK_STYLE;
		}

		public String getSTATION_TYPE() {
			return STATION_TYPE;
		}

		public String getTELPHONE() {
			return TELPHONE;
		}

		public String getTICKET_TIME() {
			return TICKET_TIME;
		}

		public String getTIMETABLE_COUNT() {
			return TIMETABLE_COUNT;
		}

		public String getTIMETABLE_FLAG() {
			return TIMETABLE_FLAG;
		}

		/**
		 * Each setter's parameter begins lowercase, which keeps it distinct from the field so the
		 * unqualified assignment writes the field. A parameter spelled exactly like the field
		 * would shadow it and change nothing.
		 */
		public void setAGENT_FLAG(String aGENT_FLAG) {
			AGENT_FLAG = aGENT_FLAG;
		}

		public void setAUTH_FLAG(String aUTH_FLAG) {
			AUTH_FLAG = aUTH_FLAG;
		}

		public void setBDMAP_COORDINATE(String bDMAP_COORDINATE) {
			BDMAP_COORDINATE = bDMAP_COORDINATE;
		}

		public void setBUSY_FLAG(String bUSY_FLAG) {
			BUSY_FLAG = bUSY_FLAG;
		}

		public void setCAN_BOOK_DATE(String cAN_BOOK_DATE) {
			CAN_BOOK_DATE = cAN_BOOK_DATE;
		}

		public void setCITY_NAME(String cITY_NAME) {
			CITY_NAME = cITY_NAME;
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

		public void setFK_PROVINCE_ID(String fK_PROVINCE_ID) {
			FK_PROVINCE_ID = fK_PROVINCE_ID;
		}

		public void setFLAG(String fLAG) {
			FLAG = fLAG;
		}

		public void setHOT_FLAG(String hOT_FLAG) {
			HOT_FLAG = hOT_FLAG;
		}

		public void setINTRODUCTION_IMG_ID(String iNTRODUCTION_IMG_ID) {
			INTRODUCTION_IMG_ID = iNTRODUCTION_IMG_ID;
		}

		public void setLASTDATE(String lASTDATE) {
			LASTDATE = lASTDATE;
		}

		public void setMAP_STATION_ID(String mAP_STATION_ID) {
			MAP_STATION_ID = mAP_STATION_ID;
		}

		public void setNEW_PATH(String nEW_PATH) {
			NEW_PATH = nEW_PATH;
		}

		public void setORDER_FLAG(String oRDER_FLAG) {
			ORDER_FLAG = oRDER_FLAG;
		}

		public void setPK_CITY_ID(String pK_CITY_ID) {
			PK_CITY_ID = pK_CITY_ID;
		}

		public void setPK_IMAGE_ID(String pK_IMAGE_ID) {
			PK_IMAGE_ID = pK_IMAGE_ID;
		}

		public void setPK_PROVINCES_ID(String pK_PROVINCES_ID) {
			PK_PROVINCES_ID = pK_PROVINCES_ID;
		}

		public void setPK_STATION_ID(String pK_STATION_ID) {
			PK_STATION_ID = pK_STATION_ID;
		}

		public void setPRE_SELL_DAYS(String pRE_SELL_DAYS) {
			PRE_SELL_DAYS = pRE_SELL_DAYS;
		}

		public void setPROVINCES_CODE(String pROVINCES_CODE) {
			PROVINCES_CODE = pROVINCES_CODE;
		}

		public void setPROVINCES_NAME(String pROVINCES_NAME) {
			PROVINCES_NAME = pROVINCES_NAME;
		}

		public void setPUBLIC_BUS_ROUTE(String pUBLIC_BUS_ROUTE) {
			PUBLIC_BUS_ROUTE = pUBLIC_BUS_ROUTE;
		}

		public void setRECOMMEND_FLAG(String rECOMMEND_FLAG) {
			RECOMMEND_FLAG = rECOMMEND_FLAG;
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

		public void setSTATION_REMARK(String sTATION_REMARK) {
			STATION_REMARK = sTATION_REMARK;
		}

		public void setSTATION_REMARK_STYLE(String sTATION_REMARK_STYLE) {
			STATION_REMARK_STYLE = sTATION_REMARK_STYLE;
		}

		public void setSTATION_TYPE(String sTATION_TYPE) {
			STATION_TYPE = sTATION_TYPE;
		}

		public void setTELPHONE(String tELPHONE) {
			TELPHONE = tELPHONE;
		}

		public void setTICKET_TIME(String tICKET_TIME) {
			TICKET_TIME = tICKET_TIME;
		}

		public void setTIMETABLE_COUNT(String tIMETABLE_COUNT) {
			TIMETABLE_COUNT = tIMETABLE_COUNT;
		}

		public void setTIMETABLE_FLAG(String tIMETABLE_FLAG) {
			TIMETABLE_FLAG = tIMETABLE_FLAG;
		}

	}
}
