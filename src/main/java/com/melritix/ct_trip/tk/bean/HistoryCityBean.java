/*
 * Models a response holding past cities in two lists: Detail keeps endCity and startCity, each a
 * list of small String-only records with an id, a name, a pinyin URL and an endTypeId.
 * HistoryCityClickListener reads element i of one list for the tapped row i, so each list's order
 * must match the rows the picker builds from it. The outer bean and the nested classes are
 * Serializable so the whole tree can be serialized together.
 */
package com.melritix.ct_trip.tk.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 历史城市
 */
public class HistoryCityBean extends BaseResponseBean
	implements Serializable
{
    /**
     * Must be set before any history row is tapped, since the click listener calls getDetail() on
     * it and reads the lists without a null check.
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

    public static class Detail
            implements Serializable
    {
        /**
         * 历史到达城市
         */
        private List<Detail.EndCity> endCity;
        /**
         * 历史出发城市
         */
        private List<Detail.StartCity> startCity;

        /**
         * Both getters return the stored list itself, and the setters store the passed reference,
         * so the lists are shared with whoever set them.
         */
        public List<Detail.EndCity> getEndCity()
        {
            return endCity;
        }

        public List<Detail.StartCity> getStartCity()
        {
            return startCity;
        }

        public void setEndCity(List<Detail.EndCity> endcity)
        {
            endCity = endcity;
        }

        public void setStartCity(List<Detail.StartCity> startcity)
        {
            startCity = startcity;
        }

        /**
         * endTypeId is kept as text; the click listener uses it only if Integer.parseInt accepts
         * it, and otherwise sends "2".
         */
        public static class EndCity
                implements Serializable
        {
            private String endCityPinyinUrl;
            private String endId;
            private String endName;
            private String endTypeId;

            public String getEndCityPinyinUrl()
            {
                return endCityPinyinUrl;
            }

            public String getEndId()
            {
                return endId;
            }

            public String getEndName()
            {
                return endName;
            }

            public String getEndTypeId()
            {
                return endTypeId;
            }

            public void setEndCityPinyinUrl(String endcitypinyinurl)
            {
                endCityPinyinUrl = endcitypinyinurl;
            }

            public void setEndId(String endid)
            {
                endId = endid;
            }

            public void setEndName(String endname)
            {
                endName = endname;
            }

            public void setEndTypeId(String endtypeid)
            {
                endTypeId = endtypeid;
            }

        }

        /**
         * Field names carry a start prefix except endTypeId, which the listener handles as in
         * EndCity, parsing it and falling back to "2".
         */
        public static class StartCity
                implements Serializable
        {
            private String endTypeId;
            private String startCityId;
            private String startCityName;
            private String startCityPinyinUrl;

            public String getEndTypeId()
            {
                return endTypeId;
            }

            public String getStartCityId()
            {
                return startCityId;
            }

            public String getStartCityName()
            {
                return startCityName;
            }

            public String getStartCityPinyinUrl()
            {
                return startCityPinyinUrl;
            }

            public void setEndTypeId(String endtypeid)
            {
                endTypeId = endtypeid;
            }

            public void setStartCityId(String startcityid)
            {
                startCityId = startcityid;
            }

            public void setStartCityName(String startcityname)
            {
                startCityName = startcityname;
            }

            public void setStartCityPinyinUrl(String startcitypinyinurl)
            {
                startCityPinyinUrl = startcitypinyinurl;
            }

        }
    }
}
