/*
 * Response model for a timetable request. The outer bean extends BaseResponseBean and wraps a
 * Detail holding a departure count, confirmation and order flags, the same StartStaBean and
 * StopStaBean lists used by LineTotalBean, and its own list of PlanList rows. PlanList is nested
 * inside Detail, so outside code names it LineTotalTimeTableBean.Detail.PlanList. Its rows are
 * slimmer than LineItemBean and add a route line id and a ticket price.
 */
package com.melritix.ct_trip.tk.bean.line;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

//请求时间表返回的总数据
public class LineTotalTimeTableBean extends BaseResponseBean implements Serializable{

	private Detail detail; //返回的主要内容

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}


	public static class Detail implements Serializable {
		/**
		 * This count is an int, unlike the String count in LineTotalBean.Detail. It reads 0 when
		 * the reply omits it, so 0 alone cannot tell an empty timetable from a missing value.
		 */
		private int count;
		private String confirmFlag; //是否需要确认脚本状态  1标识不需要
		/**
		 * The elements are the nested PlanList type, not LineItemBean. Rows from this reply cannot
		 * be passed where a LineItemBean is expected.
		 */
		private List<PlanList> planList; //班次列表
		private List<StartStaBean> startStationList; //经停站
		private List<StopStaBean> stopList; //沿途停靠站
		private String orderFlag; //当前线路上是否存在待支付、支付中的订单。0无，1有

		public int getCount() {
			return count;
		}
		public String getConfirmFlag() {
			return confirmFlag;
		}
		public List<PlanList> getPlanList() {
			return planList;
		}
		public List<StartStaBean> getStartStationList() {
			return startStationList;
		}
		public List<StopStaBean> getStopList() {
			return stopList;
		}
		public String getOrderFlag() {
			return orderFlag;
		}
		public void setCount(int count) {
			this.count = count;
		}
		public void setConfirmFlag(String confirmFlag) {
			this.confirmFlag = confirmFlag;
		}
		public void setPlanList(List<PlanList> planList) {
			this.planList = planList;
		}
		public void setStartStationList(List<StartStaBean> startStationList) {
			this.startStationList = startStationList;
		}
		public void setStopList(List<StopStaBean> stopList) {
			this.stopList = stopList;
		}
		public void setOrderFlag(String orderFlag) {
			this.orderFlag = orderFlag;
		}
		//班次列表
	public static class PlanList implements Serializable {
		
		private String busTypeName;

		private String carryStaId;
		private String carryStaName;
		/**
		 * This per-row count is a String and is separate from the int count of the enclosing
		 * Detail.
		 */
		private String count;
		private String drvTime;
		private String id;
		private String mile;
		private String routeLineId;
		private String runTime;
		private String stopName;
		/**
		 * The price is kept as text. Parse it before summing or comparing, since string comparison
		 * would put "100" before "20".
		 */
		private String ticketPrice;

		public String getBusTypeName() {
			return busTypeName;
		}
		public String getCarryStaId() {
			return carryStaId;
		}
		public String getCarryStaName() {
			return carryStaName;
		}
		public String getCount() {
			return count;
		}
		public String getDrvTime() {
			return drvTime;
		}
		public String getId() {
			return id;
		}
		public String getMile() {
			return mile;
		}
		public String getRouteLineId() {
			return routeLineId;
		}
		public String getRunTime() {
			return runTime;
		}
		public String getStopName() {
			return stopName;
		}
		public String getTicketPrice() {
			return ticketPrice;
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
		public void setCount(String count) {
			this.count = count;
		}
		public void setDrvTime(String drvTime) {
			this.drvTime = drvTime;
		}
		public void setId(String id) {
			this.id = id;
		}
		public void setMile(String mile) {
			this.mile = mile;
		}
		public void setRouteLineId(String routeLineId) {
			this.routeLineId = routeLineId;
		}
		public void setRunTime(String runTime) {
			this.runTime = runTime;
		}
		public void setStopName(String stopName) {
			this.stopName = stopName;
		}
		public void setTicketPrice(String ticketPrice) {
			this.ticketPrice = ticketPrice;
		}
		
	}

		

	}
}
