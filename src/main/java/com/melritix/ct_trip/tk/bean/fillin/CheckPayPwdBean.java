/*
 * Serializable response bean whose Detail holds a fail count kept as a string, so any numeric use
 * needs parsing first.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class CheckPayPwdBean extends BaseResponseBean implements Serializable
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
	 * Static nested, so it can be serialized and built without an enclosing bean.
	 */
	public static class Detail implements Serializable
	{
		private String failCount;

		public String getFailCount()
		{
			return failCount;
		}

		public void setFailCount(String failCount)
		{
			this.failCount = failCount;
		}

	}
}
