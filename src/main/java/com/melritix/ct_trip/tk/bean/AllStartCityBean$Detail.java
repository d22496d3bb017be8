package com.melritix.ct_trip.tk.bean;

import java.io.Serializable;
import java.util.List;

public class AllStartCityBean$Detail
        implements Serializable
{
    /**
     * 所有出发城市
     */
    private List<AllStartCityBean$Detail$AllData> allData;

    /**
     * List of every start city. This may be null when absent from the response.
     */
    public List<AllStartCityBean$Detail$AllData> getAllData()
    {
        return allData;
    }

    public void setAllData(List<AllStartCityBean$Detail$AllData> allData)
    {
        this.allData = allData;
    }
}
