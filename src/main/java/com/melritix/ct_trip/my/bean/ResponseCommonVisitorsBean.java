/*
 * Models the response for the list of frequent travellers. detail wraps a VisitorsList, and that
 * list holds VisitorsListItem entries. Each item carries the contact strings from the response
 * plus two local flags, checked and deleted, which a list screen can flip without touching the
 * server data. VisitorsListItem is a static nested class that implements Checkable and
 * Serializable, so it can be built or passed around without an enclosing response, unlike
 * VisitorsList.
 */
package com.melritix.ct_trip.my.bean;

import android.widget.Checkable;

import com.melritix.ct_trip.tk.bean.fillin.CityCanSellInsuranceBean;
import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * @see 常用出游人列表查询-响应Bean
 */
public class ResponseCommonVisitorsBean extends BaseResponseBean {

	/**
	 * Null until setDetail runs or a deserializer fills it.
	 */
	private VisitorsList	detail;

	public VisitorsList getDetail() {
		return detail;
	}

	public void setDetail(VisitorsList responseDetail) {
		this.detail = responseDetail;
	}

	/**
	 * @see 常用出游人列表查询
	 */
	public class VisitorsList {

		/**
		 * The field is named oftenContact but its accessors are named getStationList and
		 * setStationList, so binding by field name and binding by accessor name see different
		 * names. Renaming either side changes which one matches.
		 */
		private List<VisitorsListItem>		oftenContact;

		public List<VisitorsListItem> getStationList() {
			return oftenContact;
		}

		public void setStationList(List<VisitorsListItem> stationList) {
			this.oftenContact = stationList;
		}

	}

	/**
	 * @see 常用出游人列表查询-响应Bean的子项
	 */
	public static class VisitorsListItem implements Checkable, Serializable {

		/**
		 * Fixed here so that items serialized by one build still read back after compatible class
		 * changes. Changing the value makes earlier serialized items fail to deserialize.
		 */
		private static final long	serialVersionUID	= -1598734996966972106L;

		/** 选中项 */
		private boolean				isChecked			= false;
		/** 删除标识 */
		private boolean				isDeleted			= false;

		/**
		 * 常用证件号
		 */
		private String				cardCode;
		/**
		 * 常用联系人手机号
		 */
		private String				mobile;
		/**
		 * 常用联系人名称
		 */
		private String				name;
		/**
		 * 主键ID号 用来重删除联系人
		 */
		private String				pkmemberContactId;
		/**
		 * 是否是默认联系人 N
		 */
		private String				defaultFlag;

		/** 可订保险的城市 */
		private CityCanSellInsuranceBean	cityCanSellInsuranceBean;

		public String getCardCode() {
			return cardCode;
		}

		/**
		 * Serializing an item also serializes this field, so a non-null value's type must be
		 * serializable for that to succeed.
		 */
		public CityCanSellInsuranceBean getCityCanSellInsuranceBean() {
			return cityCanSellInsuranceBean;
		}

		public String getDefaultFlag() {
			return defaultFlag;
		}

		public String getMobile() {
			return mobile;
		}

		public String getName() {
			return name;
		}

		public String getPkmemberContactId() {
			return pkmemberContactId;
		}

		/**
		 * Reads the isChecked field, which only setChecked writes. Java lets a field and a method
		 * share this name.
		 */
		@Override
		public boolean isChecked() {
			return isChecked;
		}

		/**
		 * isDeleted is independent of isChecked: marking an item deleted leaves its checked state
		 * unchanged.
		 */
		public boolean isDeleted() {
			return isDeleted;
		}

		public void setCardCode(String cardCode) {
			this.cardCode = cardCode;
		}

		@Override
		public void setChecked(boolean isChecked) {
			this.isChecked = isChecked;
		}

		public void setCityCanSellInsuranceBean(CityCanSellInsuranceBean cityCanSellInsuranceBean) {
			this.cityCanSellInsuranceBean = cityCanSellInsuranceBean;
		}

		public void setDefaultFlag(String defaultFlag) {
			this.defaultFlag = defaultFlag;
		}

		public void setDeleted(boolean isDeleted) {
			this.isDeleted = isDeleted;
		}

		public void setMobile(String mobile) {
			this.mobile = mobile;
		}

		public void setName(String name) {
			this.name = name;
		}

		public void setPkmemberContactId(String pkmemberContactId) {
			this.pkmemberContactId = pkmemberContactId;
		}

		@Override
		public void toggle() {

		}

	}

}
