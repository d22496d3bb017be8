/*
 * Holds an update-check response: the inherited base response fields plus a detail object whose
 * data list has one entry per update record. UpdateList and UpdateItem are non-static inner
 * classes, so each instance needs an enclosing ResponseUpdateBean to be created. Every UpdateItem
 * field is a String, including ones that look numeric such as VERSION_CODE and the force-update
 * flag, so callers convert and compare the values themselves.
 */
package com.melritix.ct_trip.utils;

import java.util.List;

/**
 * 功能: 类似java bean,其实这里主要解析和保存string串
 * 
 */
public class ResponseUpdateBean extends BaseResponseBean {
	/**
	 * Null until setDetail is called, and getDetail returns it as is, so callers must handle a
	 * missing detail.
	 */
	private UpdateList detail;

	public UpdateList getDetail() {
		return detail;
	}
	
	public void setDetail(UpdateList detail) {
		this.detail = detail;
	}

	/**
	 * 功能: 更新信息列表
	 * 
	 */
	public class UpdateList {

		/**
		 * 功能: 列表内容
		 */
		private List<UpdateItem> data;

		/**
		 * Returns the stored list reference itself, which is null if setData was never called.
		 */
		public List<UpdateItem> getData() {
			return data;
		}

		public void setData(List<UpdateItem> data) {
			this.data = data;
		}

	}

	/**
	 * 功能: 单条更新信息
	 * 
	 */
	public class UpdateItem {
		// 版本号码
		private String VERSION;
		// 安卓版本号码
		private String VERSION_CODE;
		// 更新说明
		private String UPDATE_DESC;
		// 下载地址
		private String DOWNLOAD_URL;
		// 版本名称
		private String VERSION_NAME;
		// 强制更新标志
		private String FORCE_UPDATE_FLAG;
		private String REQUIRED_SEQ;

		private String MARKET_SOURCE;
		private String MARKET_SOURCE_NAME;
		private String VERSION_SEQ;

		/**
		 * The getters and setters below are plain field accessors with no checks or trimming, and
		 * each stores or returns exactly the String given, null included.
		 */
		public String getDOWNLOAD_URL() {
			return this.DOWNLOAD_URL;
		}

		/**
		 * The flag is kept as raw text, and reading its values is left to the caller.
		 */
		public String getFORCE_UPDATE_FLAG() {
			return this.FORCE_UPDATE_FLAG;
		}

		public String getMARKET_SOURCE() {
			return this.MARKET_SOURCE;
		}

		public String getMARKET_SOURCE_NAME() {
			return this.MARKET_SOURCE_NAME;
		}

		public String getREQUIRED_SEQ() {
			return this.REQUIRED_SEQ;
		}

		public String getUPDATE_DESC() {
			return this.UPDATE_DESC;
		}

		public String getVERSION() {
			return this.VERSION;
		}

		public String getVERSION_CODE() {
			return this.VERSION_CODE;
		}

		public String getVERSION_NAME() {
			return this.VERSION_NAME;
		}

		public String getVERSION_SEQ() {
			return this.VERSION_SEQ;
		}

		public void setDOWNLOAD_URL(String DOWNLOAD_URL) {
			this.DOWNLOAD_URL = DOWNLOAD_URL;
		}

		public void setFORCE_UPDATE_FLAG(String FORCE_UPDATE_FLAG) {
			this.FORCE_UPDATE_FLAG = FORCE_UPDATE_FLAG;
		}

		public void setMARKET_SOURCE(String MARKET_SOURCE) {
			this.MARKET_SOURCE = MARKET_SOURCE;
		}

		public void setMARKET_SOURCE_NAME(String MARKET_SOURCE_NAME) {
			this.MARKET_SOURCE_NAME = MARKET_SOURCE_NAME;
		}

		public void setREQUIRED_SEQ(String REQUIRED_SEQ) {
			this.REQUIRED_SEQ = REQUIRED_SEQ;
		}

		public void setUPDATE_DESC(String UPDATE_DESC) {
			this.UPDATE_DESC = UPDATE_DESC;
		}

		public void setVERSION(String VERSION) {
			this.VERSION = VERSION;
		}

		public void setVERSION_CODE(String VERSION_CODE) {
			this.VERSION_CODE = VERSION_CODE;
		}

		public void setVERSION_NAME(String VERSION_NAME) {
			this.VERSION_NAME = VERSION_NAME;
		}

		public void setVERSION_SEQ(String VERSION_SEQ) {
			this.VERSION_SEQ = VERSION_SEQ;
		}
	}

}
