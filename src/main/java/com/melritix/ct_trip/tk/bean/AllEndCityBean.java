package com.melritix.ct_trip.tk.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * 所有到达城市
 */
public class AllEndCityBean extends BaseResponseBean
	implements Serializable
{
    /**
     * Response carrying all end cities, with the list under detail.
     */
    private AllEndCityBean$Detail detail;
    public AllEndCityBean$Detail getDetail()
    {
        return detail;
    }

    public void setDetail(AllEndCityBean$Detail detail)
    {
        this.detail = detail;
    }
}
