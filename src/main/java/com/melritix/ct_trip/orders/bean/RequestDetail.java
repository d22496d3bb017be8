/*
 * Carries route, station, timing, money and refund flag values for a request as package-access
 * strings, set and read through plain accessors with no parsing or checks. Every field is null
 * until set, so flags such as refundFlag and childRefundFlag read as null, not false, when absent,
 * and callers comparing them must allow for that. Dates, times and money stay as text in whatever
 * format they were set.
 */
package com.melritix.ct_trip.orders.bean;

import java.io.Serializable;

/**
 * [放请求对象] <br>
 */
public class RequestDetail implements Serializable {
    /**
     * A fixed id stops Java serialization from computing one from the class shape, so adding
     * fields keeps older data readable.
     */
    private static final long serialVersionUID = 1L;
    /**
     * 车型
     */
    String busType;

    /**
     * 儿童能否退票
     */
    String childRefundFlag;

    String endCity;

    /**
     * Stored as text, with no encoding or validation applied here.
     */
    String endCityPinyinUrl;

    /**
     * Kept as a String, so an id such as "007" keeps its leading zeros; parsing it to a number
     * would lose them.
     */
    String endId;

    String endStation;

    String endTypeId;

    /**
     * A string flag. Nothing here limits it to a fixed set of values, so any text passed to
     * setExtraFlag is kept.
     */
    String extraFlag;

    String fkStartCityId;

    String fkStartStationId;

    String fkTicketRequestId;

    String localCarrayStaId;

    String realCityId;

    String realCityName;
    /**
     * 是否可以被退
     */
    String refundFlag;

    /**
     * 是否有退票费
     */
    String refundFreeFlag;

    /**
     * Stored as given. No link to refundFlag or refundFreeFlag is enforced, so the three can
     * disagree.
     */
    String refundModel;

    String startCity;

    String startCityPinyinUrl;

    /**
     * Kept as text, separate from startTime. Joining the two into one moment is left to the
     * caller, and no format is checked.
     */
    String startDate;

    String startStation;

    String startTime;

    /**
     * Money kept as text, so "25.5" and "25.50" are different strings; compare amounts after
     * parsing them to a decimal.
     */
    String ticketMoney;

    /**
     * 票种
     */
    String ticketType;

    public String getBusType() {
        return busType;
    }

    public String getChildRefundFlag() {
        return childRefundFlag;
    }

    public String getEndCity() {
        return endCity;
    }

    public String getEndCityPinyinUrl() {
        return endCityPinyinUrl;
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

    public String getFkStartCityId() {
        return fkStartCityId;
    }

    public String getFkStartStationId() {
        return fkStartStationId;
    }

    public String getFkTicketRequestId() {
        return fkTicketRequestId;
    }

    public String getLocalCarrayStaId() {
        return localCarrayStaId;
    }

    public String getRealCityId() {
        return realCityId;
    }

    public String getRealCityName() {
        return realCityName;
    }

    /**
     * Returns null when unset. Calling equals on the result directly then throws
     * NullPointerException, while calling equals on a string literal with this value as the
     * argument does not.
     */
    public String getRefundFlag() {
        return refundFlag;
    }

    public String getRefundFreeFlag() {
        return refundFreeFlag;
    }

    public String getRefundModel() {
        return refundModel;
    }

    public String getStartCity() {
        return startCity;
    }

    public String getStartCityPinyinUrl() {
        return startCityPinyinUrl;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getStartStation() {
        return startStation;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTicketMoney() {
        return ticketMoney;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setBusType(String busType) {
        this.busType = busType;
    }

    public void setChildRefundFlag(String childRefundFlag) {
        this.childRefundFlag = childRefundFlag;
    }

    public void setEndCity(String endCity) {
        this.endCity = endCity;
    }

    public void setEndCityPinyinUrl(String endCityPinyinUrl) {
        this.endCityPinyinUrl = endCityPinyinUrl;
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

    public void setFkStartCityId(String fkStartCityId) {
        this.fkStartCityId = fkStartCityId;
    }

    public void setFkStartStationId(String fkStartStationId) {
        this.fkStartStationId = fkStartStationId;
    }

    public void setFkTicketRequestId(String fkTicketRequestId) {
        this.fkTicketRequestId = fkTicketRequestId;
    }

    public void setLocalCarrayStaId(String localCarrayStaId) {
        this.localCarrayStaId = localCarrayStaId;
    }

    public void setRealCityId(String realCityId) {
        this.realCityId = realCityId;
    }

    public void setRealCityName(String realCityName) {
        this.realCityName = realCityName;
    }

    public void setRefundFlag(String refundFlag) {
        this.refundFlag = refundFlag;
    }

    public void setRefundFreeFlag(String refundFreeFlag) {
        this.refundFreeFlag = refundFreeFlag;
    }

    public void setRefundModel(String refundModel) {
        this.refundModel = refundModel;
    }

    public void setStartCity(String startCity) {
        this.startCity = startCity;
    }

    public void setStartCityPinyinUrl(String startCityPinyinUrl) {
        this.startCityPinyinUrl = startCityPinyinUrl;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setStartStation(String startStation) {
        this.startStation = startStation;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Stores the text as given, including null or an empty string; nothing is trimmed or checked.
     */
    public void setTicketMoney(String ticketMoney) {
        this.ticketMoney = ticketMoney;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }
}
