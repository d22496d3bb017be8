/*
 * Holds one payment option as shown in a payment list: display name, remark, images, sort number,
 * type ids and pinyin strings, plus a checked flag the UI toggles through setChecked. It is
 * Serializable and Cloneable, so an entry can be passed between components or copied before its
 * checked state is changed.
 */
package com.melritix.ct_trip.tk.bean.pay.new_pay_bean;

import java.io.Serializable;

/**
 * 支付方式bean对象
 * 
 */
public class PayModelDetailBean implements Serializable, Cloneable {
	
	 /**
	  * Returns a shallow field-by-field copy from Object.clone. Every field is a primitive or an
	  * immutable String, so changing a field on the copy never affects the original. Because the
	  * class implements Cloneable, super.clone does not throw here, and the null return is reached
	  * only if it somehow does.
	  */
	 @Override
	public Object clone() {
		PayModelDetailBean baseBean = null;
		try {
			baseBean = (PayModelDetailBean) super.clone();
		} catch (Exception e) {
		}
		return baseBean;
	}

	/**
	 * Fixed serialization id, so serialized instances stay readable while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 4578546227420091281L;

	private String androidStyleCode;
	private String imageUrl;
	private String imgUrl;
	private int payModelId;
	private String pinyin;
	private String pinyinFirst;
	private int pkPayShowId;
	private String promotionImageSerUrl;
	private String showName;
	private String showRemark;
	private int showSn;
	private String showType;
	private String showTypeId;
	/**
	 * Selection state, false in a new instance and copied along with every other field by clone.
	 */
	private boolean isChecked;

	public String getAndroidStyleCode() {
		return androidStyleCode;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public int getPayModelId() {
		return payModelId;
	}

	public String getPinyin() {
		return pinyin;
	}

	public String getPinyinFirst() {
		return pinyinFirst;
	}

	public int getPkPayShowId() {
		return pkPayShowId;
	}

	public String getPromotionImageSerUrl() {
		return promotionImageSerUrl;
	}

	public String getShowName() {
		return showName;
	}

	public String getShowRemark() {
		return showRemark;
	}

	public int getShowSn() {
		return showSn;
	}

	public String getShowType() {
		return showType;
	}

	public String getShowTypeId() {
		return showTypeId;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setAndroidStyleCode(String androidStyleCode) {
		this.androidStyleCode = androidStyleCode;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setPayModelId(int payModelId) {
		this.payModelId = payModelId;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public void setPinyinFirst(String pinyinFirst) {
		this.pinyinFirst = pinyinFirst;
	}

	public void setPkPayShowId(int pkPayShowId) {
		this.pkPayShowId = pkPayShowId;
	}

	public void setPromotionImageSerUrl(String promotionImageSerUrl) {
		this.promotionImageSerUrl = promotionImageSerUrl;
	}

	public void setShowName(String showName) {
		this.showName = showName;
	}

	public void setShowRemark(String showRemark) {
		this.showRemark = showRemark;
	}

	public void setShowSn(int showSn) {
		this.showSn = showSn;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

	public void setShowTypeId(String showTypeId) {
		this.showTypeId = showTypeId;
	}
}
