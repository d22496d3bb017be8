/*
 * Models the announcement query response. The shared response fields come from BaseResponseBean,
 * and detail holds a list of Announcement items, each with eleven string fields and a plain getter
 * and setter for each. Announcement is a non-static inner class, so code that builds one by hand
 * needs an enclosing instance (outer.new Announcement()).
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.util.List;

/** 公告查询 响应体 */
public class ResponseAnnouncementBean extends BaseResponseBean {
	/**
	 * Stored and returned by reference, so callers that change the returned list change this bean.
	 * It is null, not empty, until set.
	 */
	private List<Announcement>	detail;

	public List<Announcement> getDetail() {
		return detail;
	}

	public void setDetail(List<Announcement> detail) {
		this.detail = detail;
	}

	/** 公告列表子项模型 */
	public class Announcement {

		/**
		 * Eight of these names match BaseHintBean fields. RN, SUMMARY and URL exist only here,
		 * while DOC_STATE, FLAG, FK_NEWS_ID, NEW_PATH and BOARD_NAME exist only there, so the two
		 * types cannot be swapped for each other.
		 */
		private String					BOARD_EN_NAME;
		private String					CONTENT;
		private String					FILE_NAME;
		private String					FILE_PATH;
		private String					FK_BOARD_ID;
		private String					PK_NEWS_ID;
		private String					PUT_TIME;
		private String					RN;
		private String					SUMMARY;
		private String					TITLE;
		private String					URL;

		public String getBOARD_EN_NAME() {
			return BOARD_EN_NAME;
		}

		public String getCONTENT() {
			return CONTENT;
		}

		public String getFILE_NAME() {
			return FILE_NAME;
		}

		public String getFILE_PATH() {
			return FILE_PATH;
		}

		public String getFK_BOARD_ID() {
			return FK_BOARD_ID;
		}

		public String getPK_NEWS_ID() {
			return PK_NEWS_ID;
		}

		public String getPUT_TIME() {
			return PUT_TIME;
		}

		public String getRN() {
			return RN;
		}

		public String getSUMMARY() {
			return SUMMARY;
		}

		public String getTITLE() {
			return TITLE;
		}

		public String getURL() {
			return URL;
		}

		/**
		 * The parameter differs from the field only in first-letter case, which is why a bare
		 * assignment reaches the field without this.
		 */
		public void setBOARD_EN_NAME(String bOARD_EN_NAME) {
			BOARD_EN_NAME = bOARD_EN_NAME;
		}

		public void setCONTENT(String cONTENT) {
			CONTENT = cONTENT;
		}

		public void setFILE_NAME(String fILE_NAME) {
			FILE_NAME = fILE_NAME;
		}

		public void setFILE_PATH(String fILE_PATH) {
			FILE_PATH = fILE_PATH;
		}

		public void setFK_BOARD_ID(String fK_BOARD_ID) {
			FK_BOARD_ID = fK_BOARD_ID;
		}

		public void setPK_NEWS_ID(String pK_NEWS_ID) {
			PK_NEWS_ID = pK_NEWS_ID;
		}

		public void setPUT_TIME(String pUT_TIME) {
			PUT_TIME = pUT_TIME;
		}

		public void setRN(String rN) {
			RN = rN;
		}

		public void setSUMMARY(String sUMMARY) {
			SUMMARY = sUMMARY;
		}

		public void setTITLE(String tITLE) {
			TITLE = tITLE;
		}

		public void setURL(String uRL) {
			URL = uRL;
		}

	}

}
