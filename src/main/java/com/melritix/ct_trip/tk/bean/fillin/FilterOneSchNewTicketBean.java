/*
 * Serializable response bean carrying only a new ticket price, held as a string inside a static
 * nested Detail; detail and price stay null until set.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class FilterOneSchNewTicketBean extends BaseResponseBean implements Serializable
{

	private Detail detail;
	
	public Detail getDetail()
	{
		return detail;
	}

	public void setDetail(Detail detail)
	{
		this.detail = detail;
	}

	/**
	 * Serializable, like the enclosing bean.
	 */
	public static class Detail implements Serializable
	{
		
		/**
		 * Same name and type as the price field in FilterOneSchBean.Detail.
		 */
		private String ticketPriceNew;

		public String getTicketPriceNew()
		{
			return ticketPriceNew;
		}

		public void setTicketPriceNew(String ticketPriceNew)
		{
			this.ticketPriceNew = ticketPriceNew;
		}

	}
}
