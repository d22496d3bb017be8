/*
 * Holds the common header fields of a server response, all kept as strings, with plain getters and
 * setters. The result, cmd, flowCode, busyFlag and resultNote fields describe each reply. The
 * totalRecordNum, pages and pageNo fields carry paging data and are only read for paged results.
 * No field is parsed or checked here, so callers convert the numeric fields themselves.
 */
package com.melritix.ct_trip.utils;

public class BaseResponseBean {

	private String result;
	
	private String cmd;
	
	private String flowCode;
	
	private String busyFlag;
	
	private String resultNote;
	
	/**
	 * 在分页的时候读取
	 */
	private String totalRecordNum;
	
	private String pages;
	
	/**
	 * 在分页的时候读取
	 */
	private String pageNo;

	public String getBusyFlag() {
		return busyFlag;
	}

	public String getCmd() {
		return cmd;
	}

	public String getFlowCode() {
		return flowCode;
	}

	public String getPageNo() {
		return pageNo;
	}

	public String getPages() {
		return pages;
	}

	public String getResult() {
		return result;
	}

	public String getResultNote() {
		return resultNote;
	}

	public String getTotalRecordNum() {
		return totalRecordNum;
	}

	public void setBusyFlag(String busyFlag) {
		this.busyFlag = busyFlag;
	}

	public void setCmd(String cmd) {
		this.cmd = cmd;
	}

	public void setFlowCode(String flowCode) {
		this.flowCode = flowCode;
	}

	public void setPageNo(String pageNo) {
		this.pageNo = pageNo;
	}

	public void setPages(String pages) {
		this.pages = pages;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setResultNote(String resultNote) {
		this.resultNote = resultNote;
	}

	public void setTotalRecordNum(String totalRecordNum) {
		this.totalRecordNum = totalRecordNum;
	}
	
}
