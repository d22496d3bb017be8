/*
 * Holds a response whose detail is a list of city records, so one response carries many cities,
 * unlike the single Detail in the other beans of this package. Each Detail is a flat set of
 * sixteen string fields reached through plain getters and setters and stored as given, with no
 * checks. Both levels implement Serializable, and the list's runtime type must also be
 * serializable for the whole response to serialize.
 */
package com.melritix.ct_trip.tk.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class StartSortCityBean extends BaseResponseBean implements Serializable {

    /**
     * No default is assigned, so a caller must handle both a null list and an empty one before
     * iterating.
     */
    private List<Detail> detail;

    public List<Detail> getDetail() {
        return detail;
    }

    public void setDetail(List<Detail> detail) {
        this.detail = detail;
    }

    /**
     * Has only the implicit no-argument constructor, so records start with every field null and
     * are filled through the setters.
     */
    public static class Detail implements Serializable{

        private String cityId;
        private String cityName;
        private String provinceId;
        private String cityPinyin;
        private String cityPinyinUrl;
        private String cityFirstLetter;
        private String startBlurStr;
        private String cityNameDesc;
        /**
         * The getter and setter keep the doubled "City" in the name, so code must call
         * getCityCityNameDescPinyin exactly.
         */
        private String cityCityNameDescPinyin;
        private String cityNameDescShort;
        private String showName;
        /**
         * cityFlag, repeatFlag and orderFlag are strings rather than booleans or numbers, so they
         * must be compared as text, for example with equals rather than ==.
         */
        private String cityFlag;
        private String repeatFlag;
        private String upName;
        private String provinceName;
        private String orderFlag;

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

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }

        public String getCityPinyin() {
            return cityPinyin;
        }

        public void setCityPinyin(String cityPinyin) {
            this.cityPinyin = cityPinyin;
        }

        public String getCityPinyinUrl() {
            return cityPinyinUrl;
        }

        public void setCityPinyinUrl(String cityPinyinUrl) {
            this.cityPinyinUrl = cityPinyinUrl;
        }

        public String getCityFirstLetter() {
            return cityFirstLetter;
        }

        public void setCityFirstLetter(String cityFirstLetter) {
            this.cityFirstLetter = cityFirstLetter;
        }

        public String getStartBlurStr() {
            return startBlurStr;
        }

        public void setStartBlurStr(String startBlurStr) {
            this.startBlurStr = startBlurStr;
        }

        public String getCityNameDesc() {
            return cityNameDesc;
        }

        public void setCityNameDesc(String cityNameDesc) {
            this.cityNameDesc = cityNameDesc;
        }

        public String getCityCityNameDescPinyin() {
            return cityCityNameDescPinyin;
        }

        public void setCityCityNameDescPinyin(String cityCityNameDescPinyin) {
            this.cityCityNameDescPinyin = cityCityNameDescPinyin;
        }

        public String getCityNameDescShort() {
            return cityNameDescShort;
        }

        public void setCityNameDescShort(String cityNameDescShort) {
            this.cityNameDescShort = cityNameDescShort;
        }

        public String getShowName() {
            return showName;
        }

        public void setShowName(String showName) {
            this.showName = showName;
        }

        public String getCityFlag() {
            return cityFlag;
        }

        public void setCityFlag(String cityFlag) {
            this.cityFlag = cityFlag;
        }

        public String getRepeatFlag() {
            return repeatFlag;
        }

        public void setRepeatFlag(String repeatFlag) {
            this.repeatFlag = repeatFlag;
        }

        public String getUpName() {
            return upName;
        }

        public void setUpName(String upName) {
            this.upName = upName;
        }

        public String getProvinceName() {
            return provinceName;
        }

        public void setProvinceName(String provinceName) {
            this.provinceName = provinceName;
        }

        public String getOrderFlag() {
            return orderFlag;
        }

        public void setOrderFlag(String orderFlag) {
            this.orderFlag = orderFlag;
        }
    }
}
