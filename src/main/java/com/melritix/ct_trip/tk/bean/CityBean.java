/*
 * Holds one city as a flat set of ten String fields with plain getters and setters. It is
 * Serializable so an instance can be written out whole; unlike the response beans it extends
 * nothing and nests no types.
 */
package com.melritix.ct_trip.tk.bean;

import java.io.Serializable;

/**
 * 城市
 */
public class CityBean implements Serializable
{
    /**
     * 城市ID
     */
    private String cityId;
    /**
     * 城市名
     */
    private String cityName;
    /**
     * 城市名(显示用)
     */
    private String cityNameDisplay;
    /**
     * 城市拼音
     */
    private String cityPinyin;
    /**
     * 城市拼音描述
     */
    private String cityPinyinDesc;
    /**
     * Stored as text; nothing here checks that it parses as a number, so an empty or non-numeric
     * value is kept.
     */
    private String endTypeId;
    /**
     * 首个字母
     */
    private String firstLetter;
    /**
     * localYes is a String rather than a boolean, so any text, including null, is stored without
     * conversion.
     */
    private String localYes;
    /**
     * stationMapId and stationName are independent fields; setting one does not touch the other.
     */
    private String stationMapId;
    private String stationName;

    /**
     * Accessors return and store references directly, with no null check, trimming or defaulting.
     */
    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityNameDisplay() {
        return cityNameDisplay;
    }

    public void setCityNameDisplay(String cityNameDisplay) {
        this.cityNameDisplay = cityNameDisplay;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public String getCityPinyinDesc() {
        return cityPinyinDesc;
    }

    public void setCityPinyinDesc(String cityPinyinDesc) {
        this.cityPinyinDesc = cityPinyinDesc;
    }

    public String getEndTypeId() {
        return endTypeId;
    }

    public void setEndTypeId(String endTypeId) {
        this.endTypeId = endTypeId;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getLocalYes() {
        return localYes;
    }

    public void setLocalYes(String localYes) {
        this.localYes = localYes;
    }

    public String getStationMapId() {
        return stationMapId;
    }

    public void setStationMapId(String stationMapId) {
        this.stationMapId = stationMapId;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

}
