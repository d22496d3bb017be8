/*
 * Response bean holding a content string and an int drawableSrc; unlike most beans here it is not
 * Serializable, and drawableSrc stays 0 until set.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import com.melritix.ct_trip.utils.BaseResponseBean;

public class PromotionOrderFillinBean extends BaseResponseBean
{

	private String content;
	private int drawableSrc;

	public String getContent()
	{
		return content;
	}

	public int getDrawableSrc()
	{
		return drawableSrc;
	}

	public void setContent(String content)
	{
		this.content = content;
	}

	public void setDrawableSrc(int drawableSrc)
	{
		this.drawableSrc = drawableSrc;
	}

}
