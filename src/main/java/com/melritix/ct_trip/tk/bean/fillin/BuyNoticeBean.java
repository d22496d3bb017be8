/*
 * Response bean that adds one Detail, holding a choose flag and content as strings, to what
 * BaseResponseBean carries; detail stays null until set.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import com.melritix.ct_trip.utils.BaseResponseBean;

public class BuyNoticeBean extends BaseResponseBean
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
	 * Static nested, so a Detail can be built on its own and then passed to setDetail.
	 */
	public static class Detail
	{
		private String chooseFlag;
		private String content;

		public String getChooseFlag()
		{
			return chooseFlag;
		}

		public String getContent()
		{
			return content;
		}

		public void setChooseFlag(String chooseFlag)
		{
			this.chooseFlag = chooseFlag;
		}

		public void setContent(String content)
		{
			this.content = content;
		}

	}
}
