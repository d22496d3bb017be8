package com.melritix.ct_trip.tk.bean;

import java.io.Serializable;

/**
 * One history departure. It also carries an endTypeId, validated as an int by the click handler
 * before use.
 */
public class HistoryCityBean$Detail$StartCity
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
