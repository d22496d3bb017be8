/*
 * Response bean for insurance offered in a city: a Detail holding a list of insurance classes and
 * a list of insurance items, plus three int constants for buying states. Classes are Checkable, so
 * each keeps a checked flag that toggle and setChecked change in place. clone copies the bean, its
 * Detail, both lists and each item, so a copy's checked flags and list contents can change without
 * touching the original. Item strings stay shared, which is harmless since strings are immutable.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import android.widget.Checkable;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityCanSellInsuranceBean extends BaseResponseBean implements
		Serializable, Cloneable {

	/**
	 * Fixed stream version id, so serialized copies keep matching this class while it is
	 * unchanged.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * NULL, AGE_LIMIT and CAN_BUY are the plain ints 0, 1 and 2. Nothing in this class reads them,
	 * so any code comparing against them must use these same values.
	 */
	public static final int NULL = 0;// 不可购买

	public static final int AGE_LIMIT = 1;// 年龄限制

	public static final int CAN_BUY = 2;// 可购买

	private Detail detail;

	/**
	 * Copies this bean; the detail is cloned as well.
	 */
	public Object clone() {
		CityCanSellInsuranceBean o = null;
		try {
			// Object.clone copies each field by value, so right after this o.detail still points
			// at this bean's Detail.
			o = (CityCanSellInsuranceBean) super.clone();
		} catch (CloneNotSupportedException e) {
			System.out.println(e.toString());
		}
		// Swapping in a cloned Detail is what keeps the copy independent. It requires detail to be
		// set, since it is dereferenced here.
		o.detail = (Detail) this.detail.clone();
		return o;
	}

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public static class Detail implements Serializable, Cloneable {
		private static final long serialVersionUID = 1L;

		List<InsureClassList> insureClassList;
		List<InsureList> insureList;

		/**
		 * Copies this detail; both lists are rebuilt from clones of their
		 * items.
		 */
		public Object clone() {
			Detail o = null;
			try {
				// After super.clone the copy still shares both list objects with this Detail, so
				// the two lists below are replaced with new ones. Both must be non-null before
				// cloning.
				o = (Detail) super.clone();
			} catch (CloneNotSupportedException e) {
				System.out.println(e.toString());
			}
			o.insureClassList = new ArrayList<InsureClassList>();
			// Order is kept: item j of the copy is a clone of item j here. For three classes, the
			// copy holds three new objects in the same positions.
			for (int j = 0; j < insureClassList.size(); j++) {
				InsureClassList insureClassItem = (InsureClassList) insureClassList
						.get(j).clone();
				o.insureClassList.add(insureClassItem);
			}

			o.insureList = new ArrayList<CityCanSellInsuranceBean.Detail.InsureList>();
			for (int i = 0; i < insureList.size(); i++) {
				// InsureList.clone is protected, but it can be called here because Detail encloses
				// InsureList in the same package.
				InsureList insureListItem = (InsureList) insureList.get(i)
						.clone();
				o.insureList.add(insureListItem);
			}
			return o;
		}

		public List<InsureClassList> getInsureClassList() {
			return insureClassList;
		}

		public List<InsureList> getInsureList() {
			return insureList;
		}

		public void setInsureClassList(List<InsureClassList> insureClassList) {
			this.insureClassList = insureClassList;
		}

		public void setInsureList(List<InsureList> insureList) {
			this.insureList = insureList;
		}

		/**
		 * One insurance class. checked is an ordinary field, not transient, so it is serialized
		 * and cloned along with the data fields.
		 */
		public static class InsureClassList implements Serializable, Checkable,
				Cloneable {
			private static final long serialVersionUID = 1L;

			private String insurClassName;
			private String insureId;
			private String insureRemark;
			private String pkInsureClassId;
			private String premium;
			private int showNoticeId;
			private String showSn;
			private boolean checked;

			/**
			 * Shallow copy of this item.
			 */
			public Object clone() {
				InsureClassList o = null;
				try {
					// A shallow copy copies every field, checked included, so a clone starts with
					// the same selection state as its source.
					o = (InsureClassList) super.clone();
				} catch (CloneNotSupportedException e) {
					System.out.println(e.toString());
				}

				return o;
			}

			public String getInsurClassName() {
				return insurClassName;
			}

			public String getInsureId() {
				return insureId;
			}

			public String getInsureRemark() {
				return insureRemark;
			}

			public String getPkInsureClassId() {
				return pkInsureClassId;
			}

			public String getPremium() {
				return premium;
			}

			public int getShowNoticeId() {
				return showNoticeId;
			}

			public String getShowSn() {
				return showSn;
			}

			public boolean isChecked() {
				return checked;
			}

			public void setChecked(boolean checked) {
				this.checked = checked;
			}

			public void setInsurClassName(String insurClassName) {
				this.insurClassName = insurClassName;
			}

			public void setInsureId(String insureId) {
				this.insureId = insureId;
			}

			public void setInsureRemark(String insureRemark) {
				this.insureRemark = insureRemark;
			}

			public void setPkInsureClassId(String pkInsureClassId) {
				this.pkInsureClassId = pkInsureClassId;
			}

			public void setPremium(String premium) {
				this.premium = premium;
			}

			public void setShowNoticeId(int showNoticeId) {
				this.showNoticeId = showNoticeId;
			}

			public void setShowSn(String showSn) {
				this.showSn = showSn;
			}

			/**
			 * Flips the flag in place, so two calls restore it. After a Detail clone, toggling a
			 * copied item leaves the original item unchanged.
			 */
			public void toggle() {
				checked = !checked;
			}

		}

		/**
		 * One insurance item. Every field, money and premium included, is held as a string, so
		 * amounts need parsing before any arithmetic.
		 */
		public static class InsureList implements Serializable, Cloneable {
			private static final long serialVersionUID = 1L;

			private String defaultFlag;
			private String insureDesc;
			private String insureId;
			private String insureMoney;
			private String insureName;
			private String itemClassId;
			private String itemClassName;
			private String itemCode;
			private String itemName;
			private String pkInsureItemId;
			private String premium;

			/**
			 * Shallow copy of this item.
			 */
			protected Object clone() {
				InsureList o = null;
				try {
					o = (InsureList) super.clone();
				} catch (CloneNotSupportedException e) {
					System.out.println(e.toString());
				}

				return o;
			}

			public String getDefaultFlag() {
				return defaultFlag;
			}

			public String getInsureDesc() {
				return insureDesc;
			}

			public String getInsureId() {
				return insureId;
			}

			public String getInsureMoney() {
				return insureMoney;
			}

			public String getInsureName() {
				return insureName;
			}

			public String getItemClassId() {
				return itemClassId;
			}

			public String getItemClassName() {
				return itemClassName;
			}

			public String getItemCode() {
				return itemCode;
			}

			public String getItemName() {
				return itemName;
			}

			public String getPkInsureItemId() {
				return pkInsureItemId;
			}

			public String getPremium() {
				return premium;
			}

			public void setDefaultFlag(String defaultFlag) {
				this.defaultFlag = defaultFlag;
			}

			public void setInsureDesc(String insureDesc) {
				this.insureDesc = insureDesc;
			}

			public void setInsureId(String insureId) {
				this.insureId = insureId;
			}

			/**
			 * The parameter name differs, but the value goes into insureMoney and is read back by
			 * getInsureMoney.
			 */
			public void setInsureMoney(String moneyPrice) {
				this.insureMoney = moneyPrice;
			}

			public void setInsureName(String insureName) {
				this.insureName = insureName;
			}

			public void setItemClassId(String itemClassId) {
				this.itemClassId = itemClassId;
			}

			public void setItemClassName(String itemClassName) {
				this.itemClassName = itemClassName;
			}

			public void setItemCode(String itemCode) {
				this.itemCode = itemCode;
			}

			public void setItemName(String itemName) {
				this.itemName = itemName;
			}

			public void setPkInsureItemId(String pkInsureItemId) {
				this.pkInsureItemId = pkInsureItemId;
			}

			public void setPremium(String premium) {
				this.premium = premium;
			}

		}

	}

}
