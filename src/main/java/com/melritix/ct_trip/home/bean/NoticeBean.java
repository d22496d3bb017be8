/*
 * Holds a parsed response whose detail wraps a list of notices, each a flat set of string fields.
 * Callers go through getDetail, then Detail.getData, then the Notice getters, and any level may be
 * null when unset.
 */
package com.melritix.ct_trip.home.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class NoticeBean extends BaseResponseBean implements Serializable{
	private static final long serialVersionUID = 1L;
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public static class Detail implements Serializable{

		private List<Notice> data;

		public List<Notice> getData() {
			return data;
		}

		public void setData(List<Notice> data) {
			this.data = data;
		}

	}

	/**
	 * Declares no serialVersionUID, so changing its fields changes the derived ID and breaks
	 * loading of earlier serialized copies.
	 */
	public static class Notice implements java.io.Serializable {
		String NOTICE_CLASS;
		String NOTICE_CONTENT;
		String NOTICE_NAME;
		String NOTICE_URL;
		String PK_NOTICE_ID;
		/**
		 * PUTDATE stays a String with no date parsing here, so sorting notices by it compares
		 * text, not dates.
		 */
		String PUTDATE;
		String RN;
		String USE_RANGE;

		public String getNOTICE_CLASS() {
			return NOTICE_CLASS;
		}

		public String getNOTICE_CONTENT() {
			return NOTICE_CONTENT;
		}

		public String getNOTICE_NAME() {
			return NOTICE_NAME;
		}

		public String getNOTICE_URL() {
			return NOTICE_URL;
		}

		public String getPK_NOTICE_ID() {
			return PK_NOTICE_ID;
		}

		public String getPUTDATE() {
			return PUTDATE;
		}

		public String getRN() {
			return RN;
		}

		public String getUSE_RANGE() {
			return USE_RANGE;
		}

		public void setNOTICE_CLASS(String nOTICE_CLASS) {
			NOTICE_CLASS = nOTICE_CLASS;
		}

		public void setNOTICE_CONTENT(String nOTICE_CONTENT) {
			NOTICE_CONTENT = nOTICE_CONTENT;
		}

		public void setNOTICE_NAME(String nOTICE_NAME) {
			NOTICE_NAME = nOTICE_NAME;
		}

		public void setNOTICE_URL(String nOTICE_URL) {
			NOTICE_URL = nOTICE_URL;
		}

		public void setPK_NOTICE_ID(String pK_NOTICE_ID) {
			PK_NOTICE_ID = pK_NOTICE_ID;
		}

		public void setPUTDATE(String pUTDATE) {
			PUTDATE = pUTDATE;
		}

		public void setRN(String rN) {
			RN = rN;
		}

		public void setUSE_RANGE(String uSE_RANGE) {
			USE_RANGE = uSE_RANGE;
		}
	}
}
