/*
 * Holds one refund line of a refund record as plain string properties, filled and read only
 * through its getter and setter pairs. RefundDetailBean.Detail keeps a list of these, and
 * RefundDetailBean.formatSelf rewrites the reason and fee of each entry in the first Detail after
 * the list is loaded. No setter validates, converts or trims its argument, so status codes, money
 * amounts and timestamps stay in whatever text form the producer supplied.
 */
package com.melritix.ct_trip.orders.bean.refunddetail;

import java.io.Serializable;

public class DetailList implements Serializable{
	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String pkTicketDetailId;//退票详情id
	private String fkTicketRequestId;//退票请求id 
	private String refundFlag;//有效标 
	private String createdBy;
	private String createdDate;
	private String lastUpdatedBy;
	private String lastUpdatedDate;
	private String fkTicetOrderId;//订单id
	/**
	 * Status codes are held as strings, so comparisons must be against text such as "2", not the
	 * number 2.
	 */
	private String detailStatus;//退票明细状态：0-已提交；1-退票中；2-退票成功；3-退票失败 
	/**
	 * Replaced by RefundDetailBean.formatSelf with an equal share of the refund money, written as
	 * Double text such as "10.0".
	 */
	private String fee;//退票费
	private String ticketStatus;//票状态入票状态：0-未入账；1-已入：2账-已出票；3-未供票（相当于退票）
	private String payDetailStatus;// 退款明细状态： 0 -退款中，1和2-退款失败，3-退款成功
	private String returnMoney;// 退票金额
	private String vticketCode;// 虚票号
	private String ticketQuantity;// 票代码
	private String ticketCode;// 退票序号
	/**
	 * Fields prefixed with get, such as this one, produce doubled accessor names like
	 * getGetUserName under bean naming; keep each getter and setter pair matched when renaming,
	 * since bean introspection derives the property name from the accessors.
	 */
	private String getUserName;// 领票人
	private String getUserCardCode;// 领票人证件代码
	private String getUserTel;// 领票人电话
	private String ticketValidFlag;//是否有联系
	/**
	 * Distinct from ticketCode: this field is read by getGetTicketCode, while getTicketCode
	 * returns ticketCode.
	 */
	private String getTicketCode;// 取票号
	private String getTicketPwd;// 取票密码
	private String releaseTicketDate;// 退票时间
	private String outTicketTime;//出票时间 
	private String ticketPrice;//票面 订单上的票价（站务表） 
	private String premium;//保险费
	private String ticketType;//票类型
	private String seatCode;// 座位号
	private String actTicketMoney;// 车票面额
	/**
	 * Overwritten by RefundDetailBean.formatSelf with the refund reason of the first Detail, so
	 * any value set earlier is lost after that call.
	 */
	private String reason;// 退票费用说明
	/**
	 * Only the listed codes are described; any other string is stored unchanged because nothing
	 * here checks it.
	 */
	private String childFlag;// 儿童票标记： 0 普通，1 儿童，2 学生
	private String specialFlag;// 0 一般车次，1其它情况。
	private String lastDetailId;//->退票请求中的加收费用： 加收费
	private String specialMoney;//->退票请求中的加收费用： 补加费
	public String getActTicketMoney() {
		return actTicketMoney;
	}
	public String getChildFlag() {
		return childFlag;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	public String getCreatedDate() {
		return createdDate;
	}
	public String getDetailStatus() {
		return detailStatus;
	}
	public String getFee() {
		return fee;
	}
	public String getFkTicetOrderId() {
		return fkTicetOrderId;
	}
	public String getFkTicketRequestId() {
		return fkTicketRequestId;
	}
	/**
	 * Returns the getTicketCode field, not ticketCode; getTicketCode returns that one.
	 */
	public String getGetTicketCode() {
		return getTicketCode;
	}
	public String getGetTicketPwd() {
		return getTicketPwd;
	}
	public String getGetUserCardCode() {
		return getUserCardCode;
	}
	public String getGetUserName() {
		return getUserName;
	}
	public String getGetUserTel() {
		return getUserTel;
	}
	public String getLastDetailId() {
		return lastDetailId;
	}
	public String getLastUpdatedBy() {
		return lastUpdatedBy;
	}
	public String getLastUpdatedDate() {
		return lastUpdatedDate;
	}
	public String getOutTicketTime() {
		return outTicketTime;
	}
	public String getPayDetailStatus() {
		return payDetailStatus;
	}
	public String getPkTicketDetailId() {
		return pkTicketDetailId;
	}
	public String getPremium() {
		return premium;
	}
	public String getReason() {
		return reason;
	}
	public String getRefundFlag() {
		return refundFlag;
	}
	public String getReleaseTicketDate() {
		return releaseTicketDate;
	}
	public String getReturnMoney() {
		return returnMoney;
	}
	public String getSeatCode() {
		return seatCode;
	}
	public String getSpecialFlag() {
		return specialFlag;
	}
	public String getSpecialMoney() {
		return specialMoney;
	}
	/**
	 * Returns ticketCode; the field named getTicketCode is read through getGetTicketCode instead.
	 */
	public String getTicketCode() {
		return ticketCode;
	}
	public String getTicketPrice() {
		return ticketPrice;
	}
	public String getTicketQuantity() {
		return ticketQuantity;
	}
	public String getTicketStatus() {
		return ticketStatus;
	}
	public String getTicketType() {
		return ticketType;
	}
	public String getTicketValidFlag() {
		return ticketValidFlag;
	}
	public String getVticketCode() {
		return vticketCode;
	}
	public void setActTicketMoney(String actTicketMoney) {
		this.actTicketMoney = actTicketMoney;
	}
	public void setChildFlag(String childFlag) {
		this.childFlag = childFlag;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	public void setDetailStatus(String detailStatus) {
		this.detailStatus = detailStatus;
	}
	/**
	 * Called by RefundDetailBean.formatSelf with a string built from a double, so callers see
	 * Double text such as "10.0" rather than "10".
	 */
	public void setFee(String fee) {
		this.fee = fee;
	}
	public void setFkTicetOrderId(String fkTicetOrderId) {
		this.fkTicetOrderId = fkTicetOrderId;
	}
	public void setFkTicketRequestId(String fkTicketRequestId) {
		this.fkTicketRequestId = fkTicketRequestId;
	}
	public void setGetTicketCode(String getTicketCode) {
		this.getTicketCode = getTicketCode;
	}
	public void setGetTicketPwd(String getTicketPwd) {
		this.getTicketPwd = getTicketPwd;
	}
	public void setGetUserCardCode(String getUserCardCode) {
		this.getUserCardCode = getUserCardCode;
	}
	public void setGetUserName(String getUserName) {
		this.getUserName = getUserName;
	}
	public void setGetUserTel(String getUserTel) {
		this.getUserTel = getUserTel;
	}
	public void setLastDetailId(String lastDetailId) {
		this.lastDetailId = lastDetailId;
	}
	public void setLastUpdatedBy(String lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}
	public void setLastUpdatedDate(String lastUpdatedDate) {
		this.lastUpdatedDate = lastUpdatedDate;
	}
	public void setOutTicketTime(String outTicketTime) {
		this.outTicketTime = outTicketTime;
	}
	public void setPayDetailStatus(String payDetailStatus) {
		this.payDetailStatus = payDetailStatus;
	}
	public void setPkTicketDetailId(String pkTicketDetailId) {
		this.pkTicketDetailId = pkTicketDetailId;
	}
	public void setPremium(String premium) {
		this.premium = premium;
	}
	/**
	 * Any reason set here is replaced when RefundDetailBean.formatSelf runs over the list holding
	 * this entry.
	 */
	public void setReason(String reason) {
		this.reason = reason;
	}
	public void setRefundFlag(String refundFlag) {
		this.refundFlag = refundFlag;
	}
	public void setReleaseTicketDate(String releaseTicketDate) {
		this.releaseTicketDate = releaseTicketDate;
	}
	public void setReturnMoney(String returnMoney) {
		this.returnMoney = returnMoney;
	}
	public void setSeatCode(String seatCode) {
		this.seatCode = seatCode;
	}
	public void setSpecialFlag(String specialFlag) {
		this.specialFlag = specialFlag;
	}
	public void setSpecialMoney(String specialMoney) {
		this.specialMoney = specialMoney;
	}
	public void setTicketCode(String ticketCode) {
		this.ticketCode = ticketCode;
	}
	public void setTicketPrice(String ticketPrice) {
		this.ticketPrice = ticketPrice;
	}
	public void setTicketQuantity(String ticketQuantity) {
		this.ticketQuantity = ticketQuantity;
	}
	public void setTicketStatus(String ticketStatus) {
		this.ticketStatus = ticketStatus;
	}
	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}
	public void setTicketValidFlag(String ticketValidFlag) {
		this.ticketValidFlag = ticketValidFlag;
	}
	/**
	 * Like every setter here, stores the argument as given, including null.
	 */
	public void setVticketCode(String vticketCode) {
		this.vticketCode = vticketCode;
	}
	
	
}
