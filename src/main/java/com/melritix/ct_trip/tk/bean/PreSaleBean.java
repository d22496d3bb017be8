/*
 * Carries one Detail holding three string settings and a list of Holiday entries, all reached
 * through plain getters and setters. Each class implements Serializable, so the tree can be
 * serialized together provided the runtime List is serializable too. Values are stored as given,
 * with no parsing or checks.
 */
package com.melritix.ct_trip.tk.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class PreSaleBean extends BaseResponseBean implements Serializable {

    /**
     * Null until setDetail runs; callers reading the day settings or the holiday list must check
     * it first.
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
         * maxSellDay, preDay and stDate are strings, so any arithmetic on days needs parsing
         * first, and Integer.parseInt throws NumberFormatException on null or non-numeric text.
         */
        private String maxSellDay;
        private String preDay;
        private String stDate;
        /**
         * Returned as the same reference that was set, so edits made to the list through
         * getHoliday change this Detail; it may also be null.
         */
        private List<Holiday> holiday;

        public List<Holiday> getHoliday() {
            return holiday;
        }

        public void setHoliday(List<Holiday> holiday) {
            this.holiday = holiday;
        }

        public String getMaxSellDay() {
            return maxSellDay;
        }

        public void setMaxSellDay(String maxSellDay) {
            this.maxSellDay = maxSellDay;
        }

        public String getPreDay() {
            return preDay;
        }

        public void setPreDay(String preDay) {
            this.preDay = preDay;
        }

        public String getStDate() {
            return stDate;
        }

        public void setStDate(String stDate) {
            this.stDate = stDate;
        }

        /**
         * Field names are upper case and the accessors mirror them exactly, as in getHOLIDAY_DATE;
         * only the implicit no-argument constructor exists, so every field starts as null.
         */
        public static class Holiday implements Serializable{

            private String FESTIVALID;
            private String HOLIDAY_DATE;
            private String HOLIDAY_RULE_NAME;
            private String HOLIDAY_YEAR;
            private String IOS_SHOW_STYLE;

            public String getFESTIVALID() {
                return FESTIVALID;
            }

            public void setFESTIVALID(String FESTIVALID) {
                this.FESTIVALID = FESTIVALID;
            }

            public String getHOLIDAY_DATE() {
                return HOLIDAY_DATE;
            }

            public void setHOLIDAY_DATE(String HOLIDAY_DATE) {
                this.HOLIDAY_DATE = HOLIDAY_DATE;
            }

            public String getHOLIDAY_RULE_NAME() {
                return HOLIDAY_RULE_NAME;
            }

            public void setHOLIDAY_RULE_NAME(String HOLIDAY_RULE_NAME) {
                this.HOLIDAY_RULE_NAME = HOLIDAY_RULE_NAME;
            }

            public String getHOLIDAY_YEAR() {
                return HOLIDAY_YEAR;
            }

            public void setHOLIDAY_YEAR(String HOLIDAY_YEAR) {
                this.HOLIDAY_YEAR = HOLIDAY_YEAR;
            }

            public String getIOS_SHOW_STYLE() {
                return IOS_SHOW_STYLE;
            }

            public void setIOS_SHOW_STYLE(String IOS_SHOW_STYLE) {
                this.IOS_SHOW_STYLE = IOS_SHOW_STYLE;
            }
        }
    }
}
