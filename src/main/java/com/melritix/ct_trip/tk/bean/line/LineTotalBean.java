/*
 * Response model for a schedule-list request. The outer bean extends BaseResponseBean and holds
 * one Detail. Detail carries sale-suspension details, a minimum price, order and confirmation
 * flags, and three lists: departures as LineItemBean, boarding stations as StartStaBean and stops
 * as StopStaBean. Most values a caller tests are string flags, so checks compare text such as "1".
 */
package com.melritix.ct_trip.tk.bean.line;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

//请求班次列表返回的总数据
public class LineTotalBean extends BaseResponseBean implements Serializable{
    
	private Detail detail; //返回的主要内容
	
	public Detail getDetail() {
		return detail;
	}
	
	public void setDetail(Detail detail) {
		this.detail = detail;
	}


	public static class Detail implements Serializable {
		/**
		 * The suspension fields belong together. breakFalg says whether sales are paused, and
		 * breakId, breakTimeType, breakTimeStr and breakReason describe that pause. breakTimeStr
		 * is a date-time only in the exact-time case, so parse it as a date only when
		 * breakTimeType says the time is exact.
		 */
		private String breakFalg; //暂停销售标识（0-不暂停;1-暂停)
		/**
		 * Each list is null when the reply omits it. Check for null as well as emptiness before
		 * iterating.
		 */
		private List<StopStaBean> stopList; //沿途停靠站
		private String minMoney; //最小金额
		private String bookFlag; //预定标识
		private String orderFlag; //当前线路上是否存在待支付、支付中的订单。0无，1有
		private String breakId; //暂停销售标记编号
		/**
		 * Here the count is a String, whereas LineTotalTimeTableBean.Detail stores it as an int. A
		 * value such as "12" must be parsed before any numeric comparison.
		 */
		private String count; //车次数量
		private String breakTimeType; //暂停销售类型（0-精确时间；1-不确定）
		private List<LineItemBean>  planList; //班次列表
		private String breakTimeStr; //暂停销售时间（yyyy-MM-dd HH:mm/不固定）
		private String breakReason; //暂停销售原因
		private List<StartStaBean> startStationList; //经停站
		private String confirmFlag; //是否需要确认脚本状态  1标识不需要
		public String getBreakFalg() {
			return breakFalg;
		}
		/**
		 * List getters return the stored list itself. Adding to it or removing from it changes
		 * this Detail.
		 */
		public List<StopStaBean> getStopList() {
			return stopList;
		}
		public String getMinMoney() {
			return minMoney;
		}
		public String getBookFlag() {
			return bookFlag;
		}
		public String getOrderFlag() {
			return orderFlag;
		}
		public String getBreakId() {
			return breakId;
		}
		public String getCount() {
			return count;
		}
		public String getBreakTimeType() {
			return breakTimeType;
		}
		public List<LineItemBean> getPlanList() {
			return planList;
		}
		public String getBreakTimeStr() {
			return breakTimeStr;
		}
		public String getBreakReason() {
			return breakReason;
		}
		public List<StartStaBean> getStartStationList() {
			return startStationList;
		}
		public String getConfirmFlag() {
			return confirmFlag;
		}
		public void setBreakFalg(String breakFalg) {
			this.breakFalg = breakFalg;
		}
		public void setStopList(List<StopStaBean> stopList) {
			this.stopList = stopList;
		}
		public void setMinMoney(String minMoney) {
			this.minMoney = minMoney;
		}
		public void setBookFlag(String bookFlag) {
			this.bookFlag = bookFlag;
		}
		public void setOrderFlag(String orderFlag) {
			this.orderFlag = orderFlag;
		}
		public void setBreakId(String breakId) {
			this.breakId = breakId;
		}
		public void setCount(String count) {
			this.count = count;
		}
		public void setBreakTimeType(String breakTimeType) {
			this.breakTimeType = breakTimeType;
		}
		public void setPlanList(List<LineItemBean> planList) {
			this.planList = planList;
		}
		public void setBreakTimeStr(String breakTimeStr) {
			this.breakTimeStr = breakTimeStr;
		}
		public void setBreakReason(String breakReason) {
			this.breakReason = breakReason;
		}
		public void setStartStationList(List<StartStaBean> startStationList) {
			this.startStationList = startStationList;
		}
		public void setConfirmFlag(String confirmFlag) {
			this.confirmFlag = confirmFlag;
		}
		

	}
}
