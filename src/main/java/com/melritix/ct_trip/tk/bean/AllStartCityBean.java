/*
 * Models a response that carries every start city. Beyond what BaseResponseBean holds, the bean
 * adds one Detail, and its allData list holds one AllData per city. Every AllData field is a
 * String, including the counts, the identifiers and the creation date, so callers parse them as
 * needed and nothing here checks their format. The outer bean and both nested classes implement
 * Serializable, since serializing the bean also writes every object reachable from it.
 */
package com.melritix.ct_trip.tk.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 所有出发城市
 */
public class AllStartCityBean extends BaseResponseBean
	implements Serializable
{
    /**
     * 城市详细
     */
    private Detail detail;
    /**
     * Returns null until setDetail has stored a Detail; the same object is returned, not a copy.
     */
    public Detail getDetail()
    {
        return detail;
    }

    public void setDetail(Detail detail)
    {
        this.detail = detail;
    }

    public static class Detail
            implements Serializable
    {
        /**
         * 所有出发城市
         */
        private List<Detail.AllData> allData;

        /**
         * Returns the list stored by setAllData itself, so edits through this reference change the
         * bean; it may be null or empty.
         */
        public List<Detail.AllData> getAllData()
        {
            return allData;
        }

        public void setAllData(List<Detail.AllData> allData)
        {
            this.allData = allData;
        }

        /**
         * One city row of sixteen String fields. Field names are upper case with underscores, and
         * each getter and setter keeps that spelling after get or set, e.g. getPK_CITY_ID reads
         * PK_CITY_ID.
         */
        public static class AllData
                implements Serializable
        {
            /**
             * Only this field sits above the accessors; the other fifteen are declared after the
             * setters, which Java allows because the order of fields in a class does not limit
             * where methods may use them.
             */
            private String CITY_ATTR;

            public String getCITY_ATTR()
            {
                return CITY_ATTR;
            }

            public String getCITY_FIRST_LETTER()
            {
                return CITY_FIRST_LETTER;
            }

            public String getCITY_FIRST_LETTER_ALL()
            {
                return CITY_FIRST_LETTER_ALL;
            }

            public String getCITY_NAME()
            {
                return CITY_NAME;
            }

            public String getCITY_NAME_DESC()
            {
                return CITY_NAME_DESC;
            }

            public String getCITY_NAME_DESC_PINYIN()
            {
                return CITY_NAME_DESC_PINYIN;
            }

            public String getCITY_PINYIN()
            {
                return CITY_PINYIN;
            }

            public String getCITY_PINYIN_URL()
            {
                return CITY_PINYIN_URL;
            }

            public String getCREATED_DATE()
            {
                return CREATED_DATE;
            }

            public String getLAST_UPDATED_BY()
            {
                return LAST_UPDATED_BY;
            }

            /**
             * MANUAL_COUNT, QUERY_COUNT and TICKET_COUNT are strings, so an empty or non-numeric
             * value is kept as is and any parsing is left to the caller.
             */
            public String getMANUAL_COUNT()
            {
                return MANUAL_COUNT;
            }

            public String getPK_CITY_ID()
            {
                return PK_CITY_ID;
            }

            public String getPROVINCE_ID()
            {
                return PROVINCE_ID;
            }

            public String getQUERY_COUNT()
            {
                return QUERY_COUNT;
            }

            public String getSHOW_STYLE()
            {
                return SHOW_STYLE;
            }

            public String getTICKET_COUNT()
            {
                return TICKET_COUNT;
            }

            /**
             * Each setter copies its lower-case parameter straight into the field with no trimming
             * or null check.
             */
            public void setCITY_ATTR(String cityattr)
            {
                CITY_ATTR = cityattr;
            }

            public void setCITY_FIRST_LETTER(String cityfirstletter)
            {
                CITY_FIRST_LETTER = cityfirstletter;
            }

            public void setCITY_FIRST_LETTER_ALL(String cityfirstletterall)
            {
                CITY_FIRST_LETTER_ALL = cityfirstletterall;
            }

            public void setCITY_NAME(String cityname)
            {
                CITY_NAME = cityname;
            }

            public void setCITY_NAME_DESC(String citynamedesc)
            {
                CITY_NAME_DESC = citynamedesc;
            }

            public void setCITY_NAME_DESC_PINYIN(String citynamedescpinyin)
            {
                CITY_NAME_DESC_PINYIN = citynamedescpinyin;
            }

            public void setCITY_PINYIN(String citypinyin)
            {
                CITY_PINYIN = citypinyin;
            }

            public void setCITY_PINYIN_URL(String citypinyinurl)
            {
                CITY_PINYIN_URL = citypinyinurl;
            }

            /**
             * CREATED_DATE is kept as raw text; no date format is parsed or enforced here.
             */
            public void setCREATED_DATE(String createddate)
            {
                CREATED_DATE = createddate;
            }

            public void setLAST_UPDATED_BY(String lastupdatedby)
            {
                LAST_UPDATED_BY = lastupdatedby;
            }

            public void setMANUAL_COUNT(String manualcount)
            {
                MANUAL_COUNT = manualcount;
            }

            public void setPK_CITY_ID(String pkcityid)
            {
                PK_CITY_ID = pkcityid;
            }

            public void setPROVINCE_ID(String provinceid)
            {
                PROVINCE_ID = provinceid;
            }

            public void setQUERY_COUNT(String querycount)
            {
                QUERY_COUNT = querycount;
            }

            public void setSHOW_STYLE(String showstyle)
            {
                SHOW_STYLE = showstyle;
            }

            public void setTICKET_COUNT(String ticketcount)
            {
                TICKET_COUNT = ticketcount;
            }

            private String CITY_FIRST_LETTER;
            private String CITY_FIRST_LETTER_ALL;
            private String CITY_NAME;
            private String CITY_NAME_DESC;
            private String CITY_NAME_DESC_PINYIN;
            private String CITY_PINYIN;
            private String CITY_PINYIN_URL;
            private String CREATED_DATE;
            private String LAST_UPDATED_BY;
            private String MANUAL_COUNT;
            private String PK_CITY_ID;
            private String PROVINCE_ID;
            private String QUERY_COUNT;
            private String SHOW_STYLE;
            private String TICKET_COUNT;

        }
    }
}
