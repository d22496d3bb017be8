package com.melritix.ct_trip.tk.bean;

import java.io.Serializable;
import java.util.List;

public class AllEndCityBean$Detail
        implements Serializable
{
    /**
     * Destination entries. This may be null if the response had no such field.
     */
    private List<AllEndCityBean$Detail$HotData> hotData;
    public List<AllEndCityBean$Detail$HotData> getHotData()
    {
        return hotData;
    }

    public void setHotData(List<AllEndCityBean$Detail$HotData> hotData)
    {
        this.hotData = hotData;
    }
}
