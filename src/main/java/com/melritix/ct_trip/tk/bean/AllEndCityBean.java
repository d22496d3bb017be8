/*
 * Models a response that carries a list of end-city entries. Beyond whatever BaseResponseBean
 * holds, the bean adds one Detail object, and its hotData list holds one HotData per entry. Every
 * entry field is a String, so identifiers, type ids and flags all stay as text, and any numeric
 * check is left to whoever reads the bean. The outer bean and both nested classes implement
 * Serializable, because serializing the outer object also writes the Detail and each HotData it
 * reaches.
 */
package com.melritix.ct_trip.tk.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 所有到达城市
 */
public class AllEndCityBean extends BaseResponseBean
	implements Serializable
{
    /**
     * Null until setDetail is called; getDetail then hands back that same object, so a caller must
     * check for null before reading hotData.
     */
    private Detail detail;
    public Detail getDetail()
    {
        return detail;
    }

    public void setDetail(Detail detail)
    {
        this.detail = detail;
    }

    /**
     * Static nested class, so a Detail can be built without an outer bean instance and is reached
     * through getDetail.
     */
    public static class Detail
            implements Serializable
    {
        /**
         * Holds the list reference passed to setHotData, not a copy; the getter returns that same
         * list, so changes a caller makes to it show here too. It may be null or empty.
         */
        private List<Detail.HotData> hotData;
        public List<Detail.HotData> getHotData()
        {
            return hotData;
        }

        public void setHotData(List<Detail.HotData> hotData)
        {
            this.hotData = hotData;
        }

        /**
         * One end-city entry of twelve String fields, each with a plain getter and setter and no
         * checks, so null, empty or duplicate values pass through unchanged.
         */
        public static class HotData
                implements Serializable
        {

            private String cityCityNameDescPinyin;
            private String cityNameDescShort;
            private String endCityNameDesc;
            private String endFirstLetterAll;
            private String endId;
            private String endName;
            private String endPinyin;
            private String endTypeId;
            private String repeatFlag;
            private String showName;
            private String stationMapIds;
            private String upEndName;

            public String getCityCityNameDescPinyin()
            {
                return cityCityNameDescPinyin;
            }

            public String getCityNameDescShort()
            {
                return cityNameDescShort;
            }

            public String getEndCityNameDesc()
            {
                return endCityNameDesc;
            }

            public String getEndFirstLetterAll()
            {
                return endFirstLetterAll;
            }

            public String getEndId()
            {
                return endId;
            }

            public String getEndName()
            {
                return endName;
            }

            public String getEndPinyin()
            {
                return endPinyin;
            }

            public String getEndTypeId()
            {
                return endTypeId;
            }

            public String getRepeatFlag()
            {
                return repeatFlag;
            }

            public String getShowName()
            {
                return showName;
            }

            public String getStationMapIds()
            {
                return stationMapIds;
            }

            public String getUpEndName()
            {
                return upEndName;
            }

            public void setCityCityNameDescPinyin(String citycitynamedescpinyin)
            {
                // Setter parameters are all lower case, so they differ from the field names and
                // the assignment needs no this qualifier; the same holds for every setter below.
                cityCityNameDescPinyin = citycitynamedescpinyin;
            }

            public void setCityNameDescShort(String citynamedescshort)
            {
                cityNameDescShort = citynamedescshort;
            }

            public void setEndCityNameDesc(String endcitynamedesc)
            {
                endCityNameDesc = endcitynamedesc;
            }

            public void setEndFirstLetterAll(String endfirstletterall)
            {
                endFirstLetterAll = endfirstletterall;
            }

            public void setEndId(String endid)
            {
                endId = endid;
            }

            public void setEndName(String endname)
            {
                endName = endname;
            }

            public void setEndPinyin(String endpinyin)
            {
                endPinyin = endpinyin;
            }

            public void setEndTypeId(String endtypeid)
            {
                endTypeId = endtypeid;
            }

            public void setRepeatFlag(String repeatflag)
            {
                repeatFlag = repeatflag;
            }

            public void setShowName(String showname)
            {
                showName = showname;
            }

            public void setStationMapIds(String stationmapids)
            {
                stationMapIds = stationmapids;
            }

            public void setUpEndName(String upendname)
            {
                upEndName = upendname;
            }

        }
    }
}
