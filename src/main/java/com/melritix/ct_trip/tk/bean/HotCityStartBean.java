/*
 * Holds a response made of one Detail that carries a list of HotData city records, each a set of
 * string fields reached through plain getters and setters. Every level implements Serializable, so
 * the whole tree can go through Java serialization as long as the runtime List holding the records
 * is serializable too. No method checks or converts its input, so null values pass straight
 * through and readers must handle a null detail or a null list themselves.
 */
package com.melritix.ct_trip.tk.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Extends BaseResponseBean, so the fields declared here sit alongside whatever that base class
 * declares.
 */
public class HotCityStartBean extends BaseResponseBean implements Serializable {

    /**
     * Null until setDetail is called; getDetail hands back the stored reference itself, so changes
     * made through it show up in this object.
     */
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * Static nested, so a Detail can be created without an enclosing HotCityStartBean instance.
     */
    public static class Detail implements Serializable{
        /**
         * Stored and returned as the same reference with no copy and no default, so a caller must
         * check for null before calling size() or iterating.
         */
        private List<HotData> hotData;

        public List<HotData> getHotData() {
            return hotData;
        }

        public void setHotData(List<HotData> hotData) {
            this.hotData = hotData;
        }

        /**
         * Declares no no-argument constructor, so code can only create one through the
         * three-argument constructor below.
         */
        public static class HotData implements Serializable{

            private String PK_CITY_ID;
            private String CITY_NAME;
            private String CITY_ATTR;
            private String PROVINCE_ID;
            private String CITY_PINYIN;
            private String CITY_PINYIN_URL;
            private String CITY_FIRST_LETTER;
            private String CITY_FIRST_LETTER_ALL;
            private String CITY_NAME_DESC;
            private String SHOW_STYLE;
            /**
             * MANUAL_COUNT, TICKET_COUNT and QUERY_COUNT are kept as strings; code that needs
             * numbers must parse them, and Integer.parseInt throws NumberFormatException on a null
             * or non-numeric value.
             */
            private String MANUAL_COUNT;
            private String TICKET_COUNT;
            private String QUERY_COUNT;
            private String LAST_UPDATED_BY;
            private String CREATED_DATE;
            /**
             * The only camel-case field here, so its accessors are getAndroidStyle and
             * setAndroidStyle rather than an upper-case form.
             */
            private String androidStyle;

            /**
             * Fills only the description, pinyin and id, so every other field stays null until its
             * setter runs; for example, new HotData(a, b, c) leaves getCITY_NAME() returning null.
             */
            public HotData(String cityNameDesc, String cityPinyin, String pkCityId) {
                CITY_NAME_DESC = cityNameDesc;
                CITY_PINYIN = cityPinyin;
                PK_CITY_ID = pkCityId;
            }

            public String getAndroidStyle() {
                return androidStyle;
            }

            public void setAndroidStyle(String androidStyle) {
                this.androidStyle = androidStyle;
            }

            /**
             * Accessors mirror the upper-case field names exactly, as getCITY_ATTR does for
             * CITY_ATTR, and each setter stores its argument unchanged, null included.
             */
            public String getCITY_ATTR() {
                return CITY_ATTR;
            }

            public void setCITY_ATTR(String CITY_ATTR) {
                this.CITY_ATTR = CITY_ATTR;
            }

            public String getCITY_FIRST_LETTER() {
                return CITY_FIRST_LETTER;
            }

            public void setCITY_FIRST_LETTER(String CITY_FIRST_LETTER) {
                this.CITY_FIRST_LETTER = CITY_FIRST_LETTER;
            }

            public String getCITY_FIRST_LETTER_ALL() {
                return CITY_FIRST_LETTER_ALL;
            }

            public void setCITY_FIRST_LETTER_ALL(String CITY_FIRST_LETTER_ALL) {
                this.CITY_FIRST_LETTER_ALL = CITY_FIRST_LETTER_ALL;
            }

            public String getCITY_NAME() {
                return CITY_NAME;
            }

            public void setCITY_NAME(String CITY_NAME) {
                this.CITY_NAME = CITY_NAME;
            }

            public String getCITY_NAME_DESC() {
                return CITY_NAME_DESC;
            }

            public void setCITY_NAME_DESC(String CITY_NAME_DESC) {
                this.CITY_NAME_DESC = CITY_NAME_DESC;
            }

            public String getCITY_PINYIN() {
                return CITY_PINYIN;
            }

            public void setCITY_PINYIN(String CITY_PINYIN) {
                this.CITY_PINYIN = CITY_PINYIN;
            }

            public String getCITY_PINYIN_URL() {
                return CITY_PINYIN_URL;
            }

            public void setCITY_PINYIN_URL(String CITY_PINYIN_URL) {
                this.CITY_PINYIN_URL = CITY_PINYIN_URL;
            }

            public String getCREATED_DATE() {
                return CREATED_DATE;
            }

            public void setCREATED_DATE(String CREATED_DATE) {
                this.CREATED_DATE = CREATED_DATE;
            }

            public String getLAST_UPDATED_BY() {
                return LAST_UPDATED_BY;
            }

            public void setLAST_UPDATED_BY(String LAST_UPDATED_BY) {
                this.LAST_UPDATED_BY = LAST_UPDATED_BY;
            }

            public String getMANUAL_COUNT() {
                return MANUAL_COUNT;
            }

            public void setMANUAL_COUNT(String MANUAL_COUNT) {
                this.MANUAL_COUNT = MANUAL_COUNT;
            }

            public String getPK_CITY_ID() {
                return PK_CITY_ID;
            }

            public void setPK_CITY_ID(String PK_CITY_ID) {
                this.PK_CITY_ID = PK_CITY_ID;
            }

            public String getPROVINCE_ID() {
                return PROVINCE_ID;
            }

            public void setPROVINCE_ID(String PROVINCE_ID) {
                this.PROVINCE_ID = PROVINCE_ID;
            }

            public String getQUERY_COUNT() {
                return QUERY_COUNT;
            }

            public void setQUERY_COUNT(String QUERY_COUNT) {
                this.QUERY_COUNT = QUERY_COUNT;
            }

            public String getSHOW_STYLE() {
                return SHOW_STYLE;
            }

            public void setSHOW_STYLE(String SHOW_STYLE) {
                this.SHOW_STYLE = SHOW_STYLE;
            }

            public String getTICKET_COUNT() {
                return TICKET_COUNT;
            }

            public void setTICKET_COUNT(String TICKET_COUNT) {
                this.TICKET_COUNT = TICKET_COUNT;
            }
        }
    }
}
