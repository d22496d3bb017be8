/*
 * Serializable response bean whose Detail groups two int counts, a flag and a price kept as
 * strings, and a LineItemBean under schMap. When not set, the ints default to 0 and the others to
 * null.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import com.melritix.ct_trip.tk.bean.line.LineItemBean;
import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class FilterOneSchBean extends BaseResponseBean implements Serializable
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
	 * Serializing a Detail also serializes schMap, so that only succeeds if the LineItemBean it
	 * holds is serializable.
	 */
	public static class Detail implements Serializable
	{
		private int childSeatAmount;
		private int maxTicketNum;
		private String realnameTicketFlag;
		private LineItemBean schMap;
		private String ticketPriceNew;

		public int getChildSeatAmount()
		{
			return childSeatAmount;
		}

		public int getMaxTicketNum()
		{
			return maxTicketNum;
		}

		public String getRealnameTicketFlag()
		{
			return realnameTicketFlag;
		}
		
		public LineItemBean getSchMap()
		{
			return schMap;
		}

		/**
		 * Kept as a string, so nothing checks its format when it is set.
		 */
		public String getTicketPriceNew()
		{
			return ticketPriceNew;
		}

		public void setChildSeatAmount(int childSeatAmount)
		{
			this.childSeatAmount = childSeatAmount;
		}

		public void setMaxTicketNum(int maxTicketNum)
		{
			this.maxTicketNum = maxTicketNum;
		}

		public void setRealnameTicketFlag(String realnameTicketFlag)
		{
			this.realnameTicketFlag = realnameTicketFlag;
		}

		public void setSchMap(LineItemBean schMap)
		{
			this.schMap = schMap;
		}

		public void setTicketPriceNew(String ticketPriceNew)
		{
			this.ticketPriceNew = ticketPriceNew;
		}

	}
}
