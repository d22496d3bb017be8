package com.melritix.ct_trip.tk.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * 历史城市
 */
public class HistoryCityBean extends BaseResponseBean
	implements Serializable
{
    /**
     * Response with the user's start and end city history under detail.
     */
    private HistoryCityBean$Detail detail;

    public HistoryCityBean$Detail getDetail()
    {
        return detail;
    }

    public void setDetail(HistoryCityBean$Detail detail)
    {
        this.detail = detail;
    }
}
