/*
 * Holds one board post as thirteen string fields (title, content, publish time, board names and
 * ids, attachment name and path, state and flag) with a plain getter and setter for each.
 * ResponseHintBean carries one of these as its detail. Nothing is parsed or checked, so times, ids
 * and paths stay as received text, and any field that was never set reads back as null.
 */
package com.melritix.ct_trip.my.bean;

public class BaseHintBean {

	private String FILE_NAME;//附件名称
	private String DOC_STATE;//状态
	private String FLAG;
	private String FK_NEWS_ID;
	private String NEW_PATH;//更新地址
	private String BOARD_NAME;//板块名字
	private String CONTENT;//内容
	private String PUT_TIME;//发布时间
	private String BOARD_EN_NAME;//栏目编号
	private String FILE_PATH;//附件路径
	private String PK_NEWS_ID;//公告id
	private String TITLE;//标题
	private String FK_BOARD_ID;
	
	/**
	 * Getters return the stored reference directly and do no defaulting, so callers must handle
	 * null themselves.
	 */
	public String getBOARD_EN_NAME() {
		return BOARD_EN_NAME;
	}
	public String getBOARD_NAME() {
		return BOARD_NAME;
	}
	public String getCONTENT() {
		return CONTENT;
	}
	public String getDOC_STATE() {
		return DOC_STATE;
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
	public String getFK_NEWS_ID() {
		return FK_NEWS_ID;
	}
	public String getFLAG() {
		return FLAG;
	}
	public String getNEW_PATH() {
		return NEW_PATH;
	}
	public String getPK_NEWS_ID() {
		return PK_NEWS_ID;
	}
	public String getPUT_TIME() {
		return PUT_TIME;
	}
	public String getTITLE() {
		return TITLE;
	}
	/**
	 * Each parameter differs from its field only in the case of the first letter, so this plain
	 * assignment writes the field; a parameter with exactly the field's name would need this. in
	 * front.
	 */
	public void setBOARD_EN_NAME(String bOARD_EN_NAME) {
		BOARD_EN_NAME = bOARD_EN_NAME;
	}
	public void setBOARD_NAME(String bOARD_NAME) {
		BOARD_NAME = bOARD_NAME;
	}
	public void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}
	public void setDOC_STATE(String dOC_STATE) {
		DOC_STATE = dOC_STATE;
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
	public void setFK_NEWS_ID(String fK_NEWS_ID) {
		FK_NEWS_ID = fK_NEWS_ID;
	}
	public void setFLAG(String fLAG) {
		FLAG = fLAG;
	}
	public void setNEW_PATH(String nEW_PATH) {
		NEW_PATH = nEW_PATH;
	}
	public void setPK_NEWS_ID(String pK_NEWS_ID) {
		PK_NEWS_ID = pK_NEWS_ID;
	}
	public void setPUT_TIME(String pUT_TIME) {
		PUT_TIME = pUT_TIME;
	}
	public void setTITLE(String tITLE) {
		TITLE = tITLE;
	}

}
