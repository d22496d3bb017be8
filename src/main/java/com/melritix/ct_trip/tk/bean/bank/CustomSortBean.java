/*
 * Plain mutable holder for one entry of a letter-sorted list. Fields start null or 0 until set,
 * and nothing here checks that type agrees with which string is filled.
 */
package com.melritix.ct_trip.tk.bean.bank;

public class CustomSortBean
{
	/**
	 * 对应的元素名
	 */
	private String elementName;
	/**
	 * 对应的拼音字母
	 */
	private String firstLetter;
	/**
	 * 表示有元素还是字母的标志
	 */
	private int type;

	public String getElementName()
	{
		return elementName;
	}

	public String getFirstLetter()
	{
		return firstLetter;
	}

	public int getType()
	{
		return type;
	}

	public void setElementName(String elementName)
	{
		this.elementName = elementName;
	}

	public void setFirstLetter(String firstLetter)
	{
		this.firstLetter = firstLetter;
	}

	public void setType(int type)
	{
		this.type = type;
	}
}
