/*
 * Describes one refund channel of a refund record: the payment mode, its identifiers, the amount
 * returned through it and a status name, all as strings. RefundDetailBean.Detail keeps a list of
 * these.
 */
package com.melritix.ct_trip.orders.bean.refunddetail;

import java.io.Serializable;

public class ShowModelList implements Serializable{
	private String payModelName;// 退款渠道
	private String payModelId;//支付方式id
	private String returnMoney;// 渠道金额 
	/**
	 * Stored as text; any string is accepted since the setter does not check it against the listed
	 * codes.
	 */
	private String payClassId; //支付方式代码 10-mobquite,20-kuaiqian,21-alipay,22-bocom,23-icbc,26-czb,27-unionPay
	private String returnStatusName;//状态 

	public String getPayClassId() {
		return payClassId;
	}
	public String getPayModelId() {
		return payModelId;
	}
	public String getPayModelName() {
		return payModelName;
	}
	public String getReturnMoney() {
		return returnMoney;
	}
	public String getReturnStatusName() {
		return returnStatusName;
	}
	public void setPayClassId(String payClassId) {
		this.payClassId = payClassId;
	}
	public void setPayModelId(String payModelId) {
		this.payModelId = payModelId;
	}
	public void setPayModelName(String payModelName) {
		this.payModelName = payModelName;
	}
	public void setReturnMoney(String returnMoney) {
		this.returnMoney = returnMoney;
	}
	public void setReturnStatusName(String returnStatusName) {
		this.returnStatusName = returnStatusName;
	}
}
