package com.melritix.ct_trip.tk.bean;

import java.io.Serializable;

/**
 * One history destination. endTypeId is read as a string and used only if it parses as an int.
 */
public class HistoryCityBean$Detail$EndCity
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
