/*
 * Carries one ticket request of a refund record as string properties: route, stations, departure
 * time, prices, seat and lock settings, and audit fields. RefundDetailBean.Detail keeps a list of
 * these next to its DetailList lines. Every accessor only reads or writes its own field, so
 * related fields such as startDate, startTime and startDateTime, or ticketType and ticketTypeName,
 * are stored independently and setting one leaves the others as they were.
 */
package com.melritix.ct_trip.orders.bean.refunddetail;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the serialization runtime computes one from the class
 * structure, and adding, removing or retyping a field changes it and stops instances written
 * earlier from being read back.
 */
public class RequestList implements Serializable{
	private String pkTicketRequestId;//退票请求id 去重此id
	private String refundFlag;//失败未移动在退款不在对此id处理 
	private String premium;//保险费
	private String detailFlag;//点击获取明细此值改变为1
	private String lastRequestId;//原车票请求ID
	private String outTicketCount;//出票张数，启用
	private String againFlag;//改签次数
	private String againRule;//改签规则 
	private String ticketCount;//出票前 购买张数 
	private String fkTicketOrderId;//所属订单id，表t_ticket_order主键
	private String fkTransportEntId;//运输公司，表t_transport_enterprise主键
	private String transportEnt;//运输公司
	/**
	 * Prices and counts such as sumPrice, premium and ticketCount are text; parse them before
	 * doing arithmetic, and expect a parse exception on empty or non-numeric values.
	 */
	private String sumPrice;//票价格，启用
	/**
	 * Not derived from startDate and startTime in this class; whoever fills the object must keep
	 * the three consistent.
	 */
	private String startDateTime;//出发日期+' '+出发时间 
	private String busType;//票类型
	private String startStation;//出发站名
	private String startDate;//出发日期
	/**
	 * Flag values are compared as strings, so check for "1" rather than the number 1.
	 */
	private String validFlag;//启用标识0-未启用，1-启用
	private String endStation;//到达站名
	private String schTypeName;//发车时间类型
	private String ticketType;//票类型：0：成人票，1：儿童票，2：学生票
	private String getTicketPwds;//取票密码 
	/**
	 * Carries the same code description as ticketType but is a separate field; nothing here keeps
	 * the two in step.
	 */
	private String ticketTypeName;//票类型：0：成人票，1：儿童票，2：学生票
	private String extraFlag;//是否需额外信息
	private String busCode;//班次号
	private String freeFlag;//是否有免票0-未免票1-有免票
	private String stationOrderCode;//发站排序码
	/**
	 * Held as "0" or "1" text; no locking is performed by this class.
	 */
	private String lockFlag;//锁票标记0未锁票，1已锁票
	private String stationMapId;//站图主键
	/**
	 * Held as "0" or "1"; the class does not apply this unit to any other field itself.
	 */
	private String range;//0:天 1:小时
	private String seatTypeName;// 座位类型名称 
	private String routeLine;//线路ID 
	private String upbusDoorCode;//上车地点编号 
	private String upbusPlace;//上车地点名称 
	/**
	 * Stored as text; the class neither parses it nor compares it with the current time.
	 */
	private String lockSeatDate;//应在此时间内支付，然后对订单进行锁票` 
	private String lockSeatLength;//锁票时长(小时) 
	private String childCount;//是否可以购买儿童票，1-可以，0-不可以 
	private String createdBy;
	private String createdDate;
	private String lastUpdatedBy;
	private String lastUpdatedDate;
	
	private String startBusCode;//发车编号`
	private String fkStartStationId;//出发站php编号 
	private String endTypeId;//到点类型：0-未知；1-列车；2-汽车
	
	private String seatTypeId;// 座位类型编号 
	private String fkEndStationId;// 到达站PHP编号 
	private String fkStartCityId;//出发城市id
	private String fkEndCityId;//到达城市ID
	
	private String startCity;//出发点名称
	private String endCity;//到达点名称 
	private String otherInfo;//其他信息 票价明细 
	private String startTime;//出发时间
	/**
	 * endId and fkEndStationId are separate fields; the class does not relate them.
	 */
	private String endId;//到达站id
	
	public String getAgainFlag() {
		return againFlag;
	}
	public String getAgainRule() {
		return againRule;
	}
	public String getBusCode() {
		return busCode;
	}
	public String getBusType() {
		return busType;
	}
	/**
	 * Reads cacheId, which is declared near the end of the class; Java allows methods to use
	 * fields declared after them.
	 */
	public String getCacheId() {
		return cacheId;
	}
	public String getChildCount() {
		return childCount;
	}
	public String getCreatedBy() {
		return createdBy;
	}
	public String getCreatedDate() {
		return createdDate;
	}
	public String getDetailFlag() {
		return detailFlag;
	}
	public String getEndCity() {
		return endCity;
	}
	public String getEndId() {
		return endId;
	}
	public String getEndStation() {
		return endStation;
	}
	public String getEndTypeId() {
		return endTypeId;
	}
	public String getExtraFlag() {
		return extraFlag;
	}
	public String getFkEndCityId() {
		return fkEndCityId;
	}
	public String getFkEndStationId() {
		return fkEndStationId;
	}
	public String getFkStartCityId() {
		return fkStartCityId;
	}
	public String getFkStartStationId() {
		return fkStartStationId;
	}
	public String getFkTicketOrderId() {
		return fkTicketOrderId;
	}
	public String getFkTransportEntId() {
		return fkTransportEntId;
	}
	public String getFreeFlag() {
		return freeFlag;
	}
	/**
	 * Bean naming turns the field getTicketPwds into the accessor pair getGetTicketPwds and
	 * setGetTicketPwds; rename both together.
	 */
	public String getGetTicketPwds() {
		return getTicketPwds;
	}
	public String getLastRequestId() {
		return lastRequestId;
	}
	public String getLastUpdatedBy() {
		return lastUpdatedBy;
	}
	public String getLastUpdatedDate() {
		return lastUpdatedDate;
	}
	public String getLockFlag() {
		return lockFlag;
	}
	public String getLockSeatDate() {
		return lockSeatDate;
	}
	public String getLockSeatLength() {
		return lockSeatLength;
	}
	public String getOtherInfo() {
		return otherInfo;
	}
	public String getOutTicketCount() {
		return outTicketCount;
	}
	public String getPkTicketRequestId() {
		return pkTicketRequestId;
	}
	public String getPremium() {
		return premium;
	}
	/**
	 * Returns the raw code; interpreting "0" or "1" as a unit is left to the caller.
	 */
	public String getRange() {
		return range;
	}
	public String getRefundFlag() {
		return refundFlag;
	}
	public String getRouteLine() {
		return routeLine;
	}
	public String getSchTypeName() {
		return schTypeName;
	}
	public String getSeatTypeId() {
		return seatTypeId;
	}
	public String getSeatTypeName() {
		return seatTypeName;
	}
	public String getStartBusCode() {
		return startBusCode;
	}
	public String getStartCity() {
		return startCity;
	}
	public String getStartDate() {
		return startDate;
	}
	public String getStartDateTime() {
		return startDateTime;
	}
	public String getStartStation() {
		return startStation;
	}
	public String getStartTime() {
		return startTime;
	}
	public String getStationMapId() {
		return stationMapId;
	}
	public String getStationOrderCode() {
		return stationOrderCode;
	}
	public String getSumPrice() {
		return sumPrice;
	}
	public String getTicketCount() {
		return ticketCount;
	}
	/**
	 * Reads ticketMoney, declared below the setters along with cacheId.
	 */
	public String getTicketMoney() {
		return ticketMoney;
	}
	public String getTicketType() {
		return ticketType;
	}
	public String getTicketTypeName() {
		return ticketTypeName;
	}
	public String getTransportEnt() {
		return transportEnt;
	}
	public String getUpbusDoorCode() {
		return upbusDoorCode;
	}
	public String getUpbusPlace() {
		return upbusPlace;
	}
	public String getValidFlag() {
		return validFlag;
	}
	public void setAgainFlag(String againFlag) {
		this.againFlag = againFlag;
	}
	public void setAgainRule(String againRule) {
		this.againRule = againRule;
	}
	public void setBusCode(String busCode) {
		this.busCode = busCode;
	}
	public void setBusType(String busType) {
		this.busType = busType;
	}
	/**
	 * Like every setter here, stores the argument without validation, so null or an empty string
	 * is kept as given.
	 */
	public void setCacheId(String cacheId) {
		this.cacheId = cacheId;
	}
	public void setChildCount(String childCount) {
		this.childCount = childCount;
	}
	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}
	public void setCreatedDate(String createdDate) {
		this.createdDate = createdDate;
	}
	/**
	 * Nothing here restricts the value to the flag codes; any string is stored.
	 */
	public void setDetailFlag(String detailFlag) {
		this.detailFlag = detailFlag;
	}
	public void setEndCity(String endCity) {
		this.endCity = endCity;
	}
	public void setEndId(String endId) {
		this.endId = endId;
	}
	public void setEndStation(String endStation) {
		this.endStation = endStation;
	}
	public void setEndTypeId(String endTypeId) {
		this.endTypeId = endTypeId;
	}
	public void setExtraFlag(String extraFlag) {
		this.extraFlag = extraFlag;
	}
	public void setFkEndCityId(String fkEndCityId) {
		this.fkEndCityId = fkEndCityId;
	}
	public void setFkEndStationId(String fkEndStationId) {
		this.fkEndStationId = fkEndStationId;
	}
	public void setFkStartCityId(String fkStartCityId) {
		this.fkStartCityId = fkStartCityId;
	}
	public void setFkStartStationId(String fkStartStationId) {
		this.fkStartStationId = fkStartStationId;
	}
	public void setFkTicketOrderId(String fkTicketOrderId) {
		this.fkTicketOrderId = fkTicketOrderId;
	}
	public void setFkTransportEntId(String fkTransportEntId) {
		this.fkTransportEntId = fkTransportEntId;
	}
	public void setFreeFlag(String freeFlag) {
		this.freeFlag = freeFlag;
	}
	public void setGetTicketPwds(String getTicketPwds) {
		this.getTicketPwds = getTicketPwds;
	}
	public void setLastRequestId(String lastRequestId) {
		this.lastRequestId = lastRequestId;
	}
	public void setLastUpdatedBy(String lastUpdatedBy) {
		this.lastUpdatedBy = lastUpdatedBy;
	}
	public void setLastUpdatedDate(String lastUpdatedDate) {
		this.lastUpdatedDate = lastUpdatedDate;
	}
	public void setLockFlag(String lockFlag) {
		this.lockFlag = lockFlag;
	}
	public void setLockSeatDate(String lockSeatDate) {
		this.lockSeatDate = lockSeatDate;
	}
	public void setLockSeatLength(String lockSeatLength) {
		this.lockSeatLength = lockSeatLength;
	}
	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}
	/**
	 * outTicketCount and ticketCount are separate fields; setting one does not update the other.
	 */
	public void setOutTicketCount(String outTicketCount) {
		this.outTicketCount = outTicketCount;
	}
	public void setPkTicketRequestId(String pkTicketRequestId) {
		this.pkTicketRequestId = pkTicketRequestId;
	}
	public void setPremium(String premium) {
		this.premium = premium;
	}
	public void setRange(String range) {
		this.range = range;
	}
	public void setRefundFlag(String refundFlag) {
		this.refundFlag = refundFlag;
	}
	public void setRouteLine(String routeLine) {
		this.routeLine = routeLine;
	}
	public void setSchTypeName(String schTypeName) {
		this.schTypeName = schTypeName;
	}
	public void setSeatTypeId(String seatTypeId) {
		this.seatTypeId = seatTypeId;
	}
	public void setSeatTypeName(String seatTypeName) {
		this.seatTypeName = seatTypeName;
	}
	public void setStartBusCode(String startBusCode) {
		this.startBusCode = startBusCode;
	}
	public void setStartCity(String startCity) {
		this.startCity = startCity;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	/**
	 * Setting the combined value does not split it into startDate and startTime; set those
	 * separately if they are read.
	 */
	public void setStartDateTime(String startDateTime) {
		this.startDateTime = startDateTime;
	}
	public void setStartStation(String startStation) {
		this.startStation = startStation;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public void setStationMapId(String stationMapId) {
		this.stationMapId = stationMapId;
	}
	public void setStationOrderCode(String stationOrderCode) {
		this.stationOrderCode = stationOrderCode;
	}
	public void setSumPrice(String sumPrice) {
		this.sumPrice = sumPrice;
	}
	public void setTicketCount(String ticketCount) {
		this.ticketCount = ticketCount;
	}
	/**
	 * ticketMoney is unrelated to sumPrice inside this class; each setter changes only its own
	 * field.
	 */
	public void setTicketMoney(String ticketMoney) {
		this.ticketMoney = ticketMoney;
	}
	public void setTicketType(String ticketType) {
		this.ticketType = ticketType;
	}
	public void setTicketTypeName(String ticketTypeName) {
		this.ticketTypeName = ticketTypeName;
	}
	public void setTransportEnt(String transportEnt) {
		this.transportEnt = transportEnt;
	}
	public void setUpbusDoorCode(String upbusDoorCode) {
		this.upbusDoorCode = upbusDoorCode;
	}
	public void setUpbusPlace(String upbusPlace) {
		this.upbusPlace = upbusPlace;
	}
	/**
	 * Stores the flag code unchanged; no other field is adjusted.
	 */
	public void setValidFlag(String validFlag) {
		this.validFlag = validFlag;
	}

	/**
	 * Declared after the accessors but still an ordinary instance field, serialized and reachable
	 * through getTicketMoney and setTicketMoney.
	 */
	private String ticketMoney;//出票前 余票票价 
	/**
	 * Read and written through getCacheId and setCacheId, which sit among the other accessors in
	 * alphabetical order.
	 */
	private String cacheId;//电子券请求id


}
