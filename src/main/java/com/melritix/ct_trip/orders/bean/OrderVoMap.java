/*
 * Holds one order's values as plain strings that are filled through setters and read back through
 * getters, with no checks or conversions in between. Every field starts as null and stays null
 * until its setter is called, so readers must handle null for any value that was never supplied.
 * Counts, money and dates are all kept as text, so any arithmetic or date handling needs parsing
 * by the caller. The class is Serializable with a fixed version id.
 */
package com.melritix.ct_trip.orders.bean;

import java.io.Serializable;

/**
 * [订单数据结构] <br>
 */
public class OrderVoMap implements Serializable {
    /**
     * A fixed id stops Java serialization from computing one from the class shape, so adding a
     * field does not by itself make older serialized instances unreadable.
     */
    private static final long serialVersionUID = 1L;
    /** 订单编号 */
    String orderCode;

    /** 订单ID */
    String orderId;

    /** 订单状态编码 */
    String orderStatus;

    /** 商城订单状态 */
    String othOrderStatus;

    /** 应收金额 */
    String arMoney;

    /** 订单预定日期 */
    String orderDate;

    /** 张数 */
    String orderCount;

    /** 儿童票张数 */
    String childCount;

    /** 退票标识 */
    String refundFlag;

    /** 退票详情张数 */
    String refundDetailNum;

    /** 取票人姓名 */
    String receUserName;

    /** 支付状态 */
    String payStatus;

    /** 订单类型 */
    String orderTypeCode;

    /** 取票人卡号 */
    String receUserCardCode;

    /** 联系人电话 */
    String receUserContact;

    /** 保留字段1 */
    String attribute1;

    /** 保留字段2 */
    String attribute2;

    /** 保留字段3 */
    String attribute3;

    /**
     * Returns the amount exactly as stored, as text. A caller adding two amounts such as "12.50"
     * and "3.00" has to parse both first, and gets null if the setter was never called.
     */
    public String getArMoney() {
        return arMoney;
    }

    public String getAttribute1() {
        return attribute1;
    }

    public String getAttribute2() {
        return attribute2;
    }

    public String getAttribute3() {
        return attribute3;
    }

    /**
     * Returns the child count as text, or null if unset. It is stored apart from orderCount, and
     * nothing here checks that it stays within that count.
     */
    public String getChildCount() {
        return childCount;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderCount() {
        return orderCount;
    }

    /**
     * Returns the date string unparsed, in whatever format the setter received.
     */
    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderTypeCode() {
        return orderTypeCode;
    }

    public String getOthOrderStatus() {
        return othOrderStatus;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getReceUserCardCode() {
        return receUserCardCode;
    }

    public String getReceUserContact() {
        return receUserContact;
    }

    public String getReceUserName() {
        return receUserName;
    }

    public String getRefundDetailNum() {
        return refundDetailNum;
    }

    public String getRefundFlag() {
        return refundFlag;
    }

    /**
     * Stores the value as given, with no format check; passing null clears the amount.
     */
    public void setArMoney(String arMoney) {
        this.arMoney = arMoney;
    }

    public void setAttribute1(String attribute1) {
        this.attribute1 = attribute1;
    }

    public void setAttribute2(String attribute2) {
        this.attribute2 = attribute2;
    }

    public void setAttribute3(String attribute3) {
        this.attribute3 = attribute3;
    }

    public void setChildCount(String childCount) {
        this.childCount = childCount;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderCount(String orderCount) {
        this.orderCount = orderCount;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderTypeCode(String orderTypeCode) {
        this.orderTypeCode = orderTypeCode;
    }

    public void setOthOrderStatus(String othOrderStatus) {
        this.othOrderStatus = othOrderStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setReceUserCardCode(String receUserCardCode) {
        this.receUserCardCode = receUserCardCode;
    }

    public void setReceUserContact(String receUserContact) {
        this.receUserContact = receUserContact;
    }

    public void setReceUserName(String receUserName) {
        this.receUserName = receUserName;
    }

    public void setRefundDetailNum(String refundDetailNum) {
        this.refundDetailNum = refundDetailNum;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

}
