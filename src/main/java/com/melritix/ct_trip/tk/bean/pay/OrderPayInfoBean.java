/*
 * Models the pay-page response: the result fields come from BaseResponseBean and everything else
 * sits under detail, which is split into nested types for balance, countdown, order summary,
 * attributes, request details, passengers and pay methods. None of the classes have setters, so
 * instances are filled only by deserialization, as OrderPayInfoTask and NewBalanceTask do through
 * getGson().fromJson. Any field the response omits stays null, or 0 for the int fields. Every
 * nested type is Serializable, so the whole tree can travel together.
 */
package com.melritix.ct_trip.tk.bean.pay;

import com.melritix.ct_trip.orders.bean.AttributeList;
import com.melritix.ct_trip.orders.bean.PassengersListBean;
import com.melritix.ct_trip.orders.bean.RequestDetail;
import com.melritix.ct_trip.tk.bean.pay.new_pay_bean.PayModelDetailBean;
import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 订单支付页信息：班次、订单、抵扣项、乘客保险、账户余额、支付剩余时间与支付方式
 */
public class OrderPayInfoBean extends BaseResponseBean implements Serializable {
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public static class Detail implements Serializable {
		private AccountBalance accountBalance;
		private PayRemainTimeMap payRemainTimeMap;
		private OrderVo orderVo;
		private List<AttributeList> attributeList;
		private RequestDetail requestDetail;
		private List<PassengersListBean> orderDetailList;
		private List<PayModelDetailBean> payModelList;

		public AccountBalance getAccountBalance() {
			return accountBalance;
		}

		public PayRemainTimeMap getPayRemainTimeMap() {
			return payRemainTimeMap;
		}

		public OrderVo getOrderVo() {
			return orderVo;
		}

		public List<AttributeList> getAttributeList() {
			return attributeList;
		}

		public RequestDetail getRequestDetail() {
			return requestDetail;
		}

		public List<PassengersListBean> getOrderDetailList() {
			return orderDetailList;
		}

		public List<PayModelDetailBean> getPayModelList() {
			return payModelList;
		}
	}

	/**
	 * The balance is a string, so any arithmetic on it needs parsing first.
	 */
	public static class AccountBalance implements Serializable {
		private String balance;

		public String getBalance() {
			return balance;
		}
	}

	/**
	 * 剩余支付时间与支付时限，单位秒
	 */
	public static class PayRemainTimeMap implements Serializable {
		private int lastTime;
		private int payLimitTime;

		public int getLastTime() {
			return lastTime;
		}

		public int getPayLimitTime() {
			return payLimitTime;
		}
	}

	/**
	 * attribute2为逗号分隔的各张票价
	 */
	public static class OrderVo implements Serializable {
		private String attribute2;
		private int orderCount;
		private int childCount;

		public String getAttribute2() {
			return attribute2;
		}

		public int getOrderCount() {
			return orderCount;
		}

		public int getChildCount() {
			return childCount;
		}
	}
}
