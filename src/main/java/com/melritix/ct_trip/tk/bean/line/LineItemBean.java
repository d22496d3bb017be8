/*
 * Describes one bookable departure: its route, boarding and destination stations, date and time,
 * prices, ticket types, seat limits and sale flags. LineTotalBean.Detail gathers these in its
 * planList. Each entry can point to a SchPromotionBean, which can in turn hold a LineItemBean, so
 * the two can reference each other. Every value except that promotion link is a String, so callers
 * must parse or compare prices, counts and flags as text. No accessor here checks a value.
 */
package com.melritix.ct_trip.tk.bean.line;

import java.io.Serializable;

//这个服务器返回的是JsonArray,所以，直接写了个实体类作为List的item.不再专门写个类来解析了
public class LineItemBean implements Serializable {
	
	private String actionId; //脚本ActionId,标志唯一
	private String bookFlag; //预定标志
	private String bus;
	private String busTypeName; //车辆类型
	/**
	 * Two station pairs live side by side. carryStaId and carryStaName give the destination.
	 * localCarrayStaId and localCarrayStaName further down give the departure. The spellings
	 * differ, and each must be used exactly as it stands.
	 */
	private String carryStaId; //终点车站id
	private String carryStaName; //终点车站名称
	private String childRelationId;
	/**
	 * Seat limits are strings, so compare them only after parsing. As text, "10" sorts before "9",
	 * and a check such as "2" < "10" gives the wrong answer.
	 */
	private String childseatAmount; //允许买的儿童票数量
	/**
	 * Flags are strings such as "0" or "1", so test them with "1".equals(commond). Writing ==
	 * compares references and can be false even when the text matches.
	 */
	private String commond; //是否加减班（0-否；1-是）
	private String drvDate; //班次日期
	private String drvTime; //班次时间
	private String endName; //终点站名称
	/**
	 * Unlike the two-state flags, this one has three values. Checking only for "2" does not tell
	 * "1" apart from "0".
	 */
	private String extraReturnFlag; //是否开通往返(2有往返，1没往返，0 不能选往返)
	private String extraSchFlag; //特价班次标志  0--不是 1--是
	/**
	 * The price arrives as text. Parse it with BigDecimal before adding it to other prices, so
	 * that a sum such as 0.1 plus 0.2 stays exact instead of drifting as a double would.
	 */
	private String fullPrice; //全价票（电子）
	private String fullTypeId; //全价票票种ID
	private String getModel; //取票方式 （2-验证码取票；3-身份证取票）
	private String halfTypeId; //半价票票种ID
	private String id;
	private String localCarrayStaId; //发车车站id
	private String localCarrayStaName; //发车车站名称
	private String mile;
	private String motName;
	private String oldTicketTypeStr; //历史票种信息
	private String otherInfo; //其他信息
	private String otherInfoDesc; //其他信息描述
	private String passId;
	private String routeDetails; //路线特色说明
	private String routeName; //路线名称
	private String runTime; //旅游时间 （小时）
	private String schCanSellFlag; //班次是否可售
	/**
	 * schId, scheduleId, actionId and id are separate identifiers. Keep each one as the server
	 * sent it rather than substituting one for another.
	 */
	private String schId; //车次编号
	/**
	 * This is the only field that is not a String. It is null when the reply carries no promotion,
	 * so check it before reading its detail list.
	 */
	private SchPromotionBean schPromotionBean; //车次优惠信息
	private String schTypeName; //班次类型名称
	private String scheduleId; //班次ID(用于预定时的使用)
	private String seatAmount; //允许买的全价票数量
	private String seatTypeId; //采购座位票票种ID(提交订单用)
	private String seatTypeName; //车辆座位类型
	private String seats; //座位数量
	private String sellTicketTypes; //可售票种编号
	private String showEndFlag; //是否显示到终点
	/**
	 * The separator comes with the data rather than being a constant. Code that splits a string
	 * from this entry should use this value instead of a hard-coded character.
	 */
	private String splidChar; //分隔符
	private String stationMapId; //上车站点地图id
	private String stopId; //沿途站id
	private String stopName; //沿途站名称
	private String ticketTypeStr; //票种信息
	private String upbusPlace; //上车地点
	
	/**
	 * The getters and setters below only read and write the private fields. They do no validation,
	 * trimming or copying.
	 */
	public String getActionId() {
		return actionId;
	}
	public String getBookFlag() {
		return bookFlag;
	}
	public String getBus() {
		return bus;
	}
	public String getBusTypeName() {
		return busTypeName;
	}
	public String getCarryStaId() {
		return carryStaId;
	}
	public String getCarryStaName() {
		return carryStaName;
	}
	public String getChildRelationId() {
		return childRelationId;
	}
	public String getChildseatAmount() {
		return childseatAmount;
	}
	public String getCommond() {
		return commond;
	}
	public String getDrvDate() {
		return drvDate;
	}
	public String getDrvTime() {
		return drvTime;
	}
	public String getEndName() {
		return endName;
	}
	public String getExtraReturnFlag() {
		return extraReturnFlag;
	}
	public String getExtraSchFlag() {
		return extraSchFlag;
	}
	public String getFullPrice() {
		return fullPrice;
	}
	public String getFullTypeId() {
		return fullTypeId;
	}
	/**
	 * The field name itself starts with "get", so its accessor is getGetModel. Bean-style tools
	 * therefore see the property under the name getModel.
	 */
	public String getGetModel() {
		return getModel;
	}
	public String getHalfTypeId() {
		return halfTypeId;
	}
	public String getId() {
		return id;
	}
	public String getLocalCarrayStaId() {
		return localCarrayStaId;
	}
	public String getLocalCarrayStaName() {
		return localCarrayStaName;
	}
	public String getMile() {
		return mile;
	}
	public String getMotName() {
		return motName;
	}
	public String getOldTicketTypeStr() {
		return oldTicketTypeStr;
	}
	public String getOtherInfo() {
		return otherInfo;
	}
	public String getOtherInfoDesc() {
		return otherInfoDesc;
	}
	public String getPassId() {
		return passId;
	}
	public String getRouteDetails() {
		return routeDetails;
	}
	public String getRouteName() {
		return routeName;
	}
	public String getRunTime() {
		return runTime;
	}
	public String getSchCanSellFlag() {
		return schCanSellFlag;
	}
	public String getSchId() {
		return schId;
	}
	/**
	 * Returns the stored object itself, not a copy. Changing it through this getter changes what
	 * this entry holds.
	 */
	public SchPromotionBean getSchPromotionBean() {
		return schPromotionBean;
	}
	public String getSchTypeName() {
		return schTypeName;
	}
	public String getScheduleId() {
		return scheduleId;
	}
	public String getSeatAmount() {
		return seatAmount;
	}
	public String getSeatTypeId() {
		return seatTypeId;
	}
	public String getSeatTypeName() {
		return seatTypeName;
	}
	public String getSeats() {
		return seats;
	}
	public String getSellTicketTypes() {
		return sellTicketTypes;
	}
	public String getShowEndFlag() {
		return showEndFlag;
	}
	public String getSplidChar() {
		return splidChar;
	}
	public String getStationMapId() {
		return stationMapId;
	}
	public String getStopId() {
		return stopId;
	}
	public String getStopName() {
		return stopName;
	}
	public String getTicketTypeStr() {
		return ticketTypeStr;
	}
	public String getUpbusPlace() {
		return upbusPlace;
	}
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}
	public void setBookFlag(String bookFlag) {
		this.bookFlag = bookFlag;
	}
	public void setBus(String bus) {
		this.bus = bus;
	}
	public void setBusTypeName(String busTypeName) {
		this.busTypeName = busTypeName;
	}
	public void setCarryStaId(String carryStaId) {
		this.carryStaId = carryStaId;
	}
	public void setCarryStaName(String carryStaName) {
		this.carryStaName = carryStaName;
	}
	public void setChildRelationId(String childRelationId) {
		this.childRelationId = childRelationId;
	}
	public void setChildseatAmount(String childseatAmount) {
		this.childseatAmount = childseatAmount;
	}
	public void setCommond(String commond) {
		this.commond = commond;
	}
	public void setDrvDate(String drvDate) {
		this.drvDate = drvDate;
	}
	public void setDrvTime(String drvTime) {
		this.drvTime = drvTime;
	}
	public void setEndName(String endName) {
		this.endName = endName;
	}
	public void setExtraReturnFlag(String extraReturnFlag) {
		this.extraReturnFlag = extraReturnFlag;
	}
	public void setExtraSchFlag(String extraSchFlag) {
		this.extraSchFlag = extraSchFlag;
	}
	public void setFullPrice(String fullPrice) {
		this.fullPrice = fullPrice;
	}
	public void setFullTypeId(String fullTypeId) {
		this.fullTypeId = fullTypeId;
	}
	public void setGetModel(String getModel) {
		this.getModel = getModel;
	}
	public void setHalfTypeId(String halfTypeId) {
		this.halfTypeId = halfTypeId;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setLocalCarrayStaId(String localCarrayStaId) {
		this.localCarrayStaId = localCarrayStaId;
	}
	public void setLocalCarrayStaName(String localCarrayStaName) {
		this.localCarrayStaName = localCarrayStaName;
	}
	public void setMile(String mile) {
		this.mile = mile;
	}
	public void setMotName(String motName) {
		this.motName = motName;
	}
	public void setOldTicketTypeStr(String oldTicketTypeStr) {
		this.oldTicketTypeStr = oldTicketTypeStr;
	}
	public void setOtherInfo(String otherInfo) {
		this.otherInfo = otherInfo;
	}
	public void setOtherInfoDesc(String otherInfoDesc) {
		this.otherInfoDesc = otherInfoDesc;
	}
	public void setPassId(String passId) {
		this.passId = passId;
	}
	public void setRouteDetails(String routeDetails) {
		this.routeDetails = routeDetails;
	}
	public void setRouteName(String routeName) {
		this.routeName = routeName;
	}
	public void setRunTime(String runTime) {
		this.runTime = runTime;
	}
	public void setSchCanSellFlag(String schCanSellFlag) {
		this.schCanSellFlag = schCanSellFlag;
	}
	public void setSchId(String schId) {
		this.schId = schId;
	}
	public void setSchPromotionBean(SchPromotionBean schPromotionBean) {
		this.schPromotionBean = schPromotionBean;
	}
	public void setSchTypeName(String schTypeName) {
		this.schTypeName = schTypeName;
	}
	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}
	public void setSeatAmount(String seatAmount) {
		this.seatAmount = seatAmount;
	}
	public void setSeatTypeId(String seatTypeId) {
		this.seatTypeId = seatTypeId;
	}
	public void setSeatTypeName(String seatTypeName) {
		this.seatTypeName = seatTypeName;
	}
	public void setSeats(String seats) {
		this.seats = seats;
	}
	public void setSellTicketTypes(String sellTicketTypes) {
		this.sellTicketTypes = sellTicketTypes;
	}
	public void setShowEndFlag(String showEndFlag) {
		this.showEndFlag = showEndFlag;
	}
	public void setSplidChar(String splidChar) {
		this.splidChar = splidChar;
	}
	public void setStationMapId(String stationMapId) {
		this.stationMapId = stationMapId;
	}
	public void setStopId(String stopId) {
		this.stopId = stopId;
	}
	public void setStopName(String stopName) {
		this.stopName = stopName;
	}
	public void setTicketTypeStr(String ticketTypeStr) {
		this.ticketTypeStr = ticketTypeStr;
	}
	public void setUpbusPlace(String upbusPlace) {
		this.upbusPlace = upbusPlace;
	}

	
}
