/*
 * Wraps one Detail holding four string fields about a single city, each reached through a plain
 * getter and setter; both levels implement Serializable so they can be serialized together.
 */
package com.melritix.ct_trip.tk.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class LocalCityBean extends BaseResponseBean implements Serializable {

    /**
     * Null until setDetail is called, so callers must check it before reading any city field.
     */
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    public static class Detail implements Serializable{

        /**
         * All four values, the id included, are strings stored exactly as set, with null allowed.
         */
        private String cityId;
        private String cityInfo;
        private String cityPinyin;
        private String provinceId;

        public String getCityId() {
            return cityId;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public String getCityInfo() {
            return cityInfo;
        }

        public void setCityInfo(String cityInfo) {
            this.cityInfo = cityInfo;
        }

        public String getCityPinyin() {
            return cityPinyin;
        }

        public void setCityPinyin(String cityPinyin) {
            this.cityPinyin = cityPinyin;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public void setProvinceId(String provinceId) {
            this.provinceId = provinceId;
        }
    }
}
