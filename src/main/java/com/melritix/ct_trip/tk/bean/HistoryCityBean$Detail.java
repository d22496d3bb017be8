package com.melritix.ct_trip.tk.bean;

import java.io.Serializable;
import java.util.List;

public class HistoryCityBean$Detail
        implements Serializable
{
    /**
     * 历史到达城市
     */
    private List<HistoryCityBean$Detail$EndCity> endCity;
    /**
     * 历史出发城市
     */
    private List<HistoryCityBean$Detail$StartCity> startCity;

    /**
     * Indexed directly by click position in end-city mode, so list order must match the displayed
     * order.
     */
    public List<HistoryCityBean$Detail$EndCity> getEndCity()
    {
        return endCity;
    }

    /**
     * Indexed directly by click position in start-city mode.
     */
    public List<HistoryCityBean$Detail$StartCity> getStartCity()
    {
        return startCity;
    }

    public void setEndCity(List<HistoryCityBean$Detail$EndCity> endcity)
    {
        endCity = endcity;
    }

    public void setStartCity(List<HistoryCityBean$Detail$StartCity> startcity)
    {
        startCity = startcity;
    }
}
