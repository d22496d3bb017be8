/*
 * Holds one display row for a bonus list: two text values (a time span and a sum) and three int
 * values named for an image and two text colours.
 */
package com.melritix.ct_trip.my.bean;

public class MyBonusBean {

	private String	timeDuring;
	private String	bonusSum;
	/**
	 * The three int fields start at 0, so a reader that runs before the setters returns 0 rather
	 * than failing.
	 */
	private int		imgSrc		= 0;
	private int		textDateColor	= 0;
	private int		textContentColor=0;

	public String getBonusSum() {
		return bonusSum;
	}

	public int getImgSrc() {
		return imgSrc;
	}

	public int getTextContentColor() {
		return textContentColor;
	}

	public int getTextDateColor() {
		return textDateColor;
	}

	public String getTimeDuring() {
		return timeDuring;
	}

	public void setBonusSum(String bonusSum) {
		this.bonusSum = bonusSum;
	}

	public void setImgSrc(int imgSrc) {
		this.imgSrc = imgSrc;
	}

	/**
	 * This writes textContentColor even though the parameter is named textColor; the date colour
	 * has its own setter.
	 */
	public void setTextContentColor(int textColor) {
		this.textContentColor = textColor;
	}

	public void setTextDateColor(int textDateColor) {
		this.textDateColor = textDateColor;
	}

	public void setTimeDuring(String timeDuring) {
		this.timeDuring = timeDuring;
	}

}
