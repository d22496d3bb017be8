package com.melritix.ct_trip.tk.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * 所有出发城市
 */
public class AllStartCityBean extends BaseResponseBean
	implements Serializable
{
    /**
     * 城市详细
     */
    private AllStartCityBean$Detail detail;
    /**
     * Response carrying all start cities, with the list under detail.
     */
    public AllStartCityBean$Detail getDetail()
    {
        return detail;
    }

    public void setDetail(AllStartCityBean$Detail detail)
    {
        this.detail = detail;
    }
}
