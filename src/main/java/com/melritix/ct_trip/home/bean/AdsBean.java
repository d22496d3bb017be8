/*
 * Holds a parsed response whose detail wraps a list of entries, each a flat set of string fields.
 * Callers go through getDetail, then Detail.getData, then the ImgUrlList getters. Any of these
 * levels is null until set, and nothing here checks or converts a value.
 */
package com.melritix.ct_trip.home.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class AdsBean extends BaseResponseBean implements Serializable{

	/**
	 * Fixed at 1 so serialized copies stay loadable across compatible field changes; changing it
	 * rejects copies written before.
	 */
	private static final long serialVersionUID = 1L;
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	/**
	 * Declares no serialVersionUID, so the JVM derives one from this class's members, and any
	 * change to them makes earlier serialized Detail objects unreadable.
	 */
	public static class Detail implements Serializable {
		private List<ImgUrlList> data;

		public List<ImgUrlList> getData() {
			return data;
		}
		public void setData(List<ImgUrlList> data) {
			this.data = data;
		}

	}

	/**
	 * Fields have no access modifier, so classes in this package can read or write them without
	 * the accessors. Every value, including the sequence and date fields, stays raw text.
	 */
	public static class ImgUrlList {
		String FOCUS_IMG_URL;
		String FOCUS_SEQ;
		String FOCUS_SUMMARY;
		String FOCUS_TITLE;
		String FOCUS_URL;
		String MOBILE_SHARE_FLAG;
		String PK_NEWS_FOCUS_ID;
		String POST_DATE;
		String RN;
		String SHARE_DESC;
		String SHARE_FLAG;
		String SHARE_PICTURE;
		String SHARE_TITLE;
		String SHARE_URL;

		public String getFOCUS_IMG_URL() {
			return FOCUS_IMG_URL;
		}

		public String getFOCUS_SEQ() {
			return FOCUS_SEQ;
		}

		public String getFOCUS_SUMMARY() {
			return FOCUS_SUMMARY;
		}

		public String getFOCUS_TITLE() {
			return FOCUS_TITLE;
		}

		public String getFOCUS_URL() {
			return FOCUS_URL;
		}

		public String getMOBILE_SHARE_FLAG() {
			return MOBILE_SHARE_FLAG;
		}

		public String getPK_NEWS_FOCUS_ID() {
			return PK_NEWS_FOCUS_ID;
		}

		public String getPOST_DATE() {
			return POST_DATE;
		}

		public String getRN() {
			return RN;
		}

		public String getSHARE_DESC() {
			return SHARE_DESC;
		}

		public String getSHARE_FLAG() {
			return SHARE_FLAG;
		}

		public String getSHARE_PICTURE() {
			return SHARE_PICTURE;
		}

		public String getSHARE_TITLE() {
			return SHARE_TITLE;
		}

		public String getSHARE_URL() {
			return SHARE_URL;
		}

		/**
		 * The parameter starts lowercase so the bare assignment reaches the field; a parameter
		 * named exactly like the field would shadow it and the line would assign it to itself.
		 */
		public void setFOCUS_IMG_URL(String fOCUS_IMG_URL) {
			FOCUS_IMG_URL = fOCUS_IMG_URL;
		}

		public void setFOCUS_SEQ(String fOCUS_SEQ) {
			FOCUS_SEQ = fOCUS_SEQ;
		}

		public void setFOCUS_SUMMARY(String fOCUS_SUMMARY) {
			FOCUS_SUMMARY = fOCUS_SUMMARY;
		}

		public void setFOCUS_TITLE(String fOCUS_TITLE) {
			FOCUS_TITLE = fOCUS_TITLE;
		}

		public void setFOCUS_URL(String fOCUS_URL) {
			FOCUS_URL = fOCUS_URL;
		}

		public void setMOBILE_SHARE_FLAG(String mOBILE_SHARE_FLAG) {
			MOBILE_SHARE_FLAG = mOBILE_SHARE_FLAG;
		}

		public void setPK_NEWS_FOCUS_ID(String pK_NEWS_FOCUS_ID) {
			PK_NEWS_FOCUS_ID = pK_NEWS_FOCUS_ID;
		}

		public void setPOST_DATE(String pOST_DATE) {
			POST_DATE = pOST_DATE;
		}

		public void setRN(String rN) {
			RN = rN;
		}

		public void setSHARE_DESC(String sHARE_DESC) {
			SHARE_DESC = sHARE_DESC;
		}

		public void setSHARE_FLAG(String sHARE_FLAG) {
			SHARE_FLAG = sHARE_FLAG;
		}

		public void setSHARE_PICTURE(String sHARE_PICTURE) {
			SHARE_PICTURE = sHARE_PICTURE;
		}

		public void setSHARE_TITLE(String sHARE_TITLE) {
			SHARE_TITLE = sHARE_TITLE;
		}

		public void setSHARE_URL(String sHARE_URL) {
			SHARE_URL = sHARE_URL;
		}
	}
}
