/*
 * Serializable wrapper that lets a list of visitor entries travel as one object. The setter stores
 * the given list itself, so later changes to it show through.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import com.melritix.ct_trip.my.bean.ResponseCommonVisitorsBean;

import java.io.Serializable;
import java.util.List;

public class PassengerListBean implements Serializable
{
	private List<ResponseCommonVisitorsBean.VisitorsListItem> passengers;

	public List<ResponseCommonVisitorsBean.VisitorsListItem> getPassengers()
	{
		return passengers;
	}

	public void setPassengers(List<ResponseCommonVisitorsBean.VisitorsListItem> passengers)
	{
		this.passengers = passengers;
	}

}
