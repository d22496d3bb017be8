/*
 * Response bean whose Detail holds a list of coupons, each a Data that is Serializable, Parcelable
 * and Checkable. writeToParcel writes twelve data fields in a fixed order and CREATOR reads them
 * back in the same order. The checked flag is kept only by Java serialization, not by the parcel.
 * Money, dates and counts are kept as strings as received.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.Checkable;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

public class CouponListBean extends BaseResponseBean implements Serializable {

	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public static class Detail implements Serializable {

		private List<Data> data;

		public List<Data> getData() {
			return data;
		}

		public void setData(List<Data> data) {
			this.data = data;
		}

		/**
		 * Every field except checked has package access, so code in this package can read or set
		 * them directly as well as through the accessors.
		 */
		public static class Data implements Parcelable, Checkable, Serializable {

			int busyRange;
			String canUseMoney;
			String canUserFlag;
			String couponCode;
			String couponEnDate;
			String couponMoney;
			String couponStDate;
			String pkCouponId;
			String reduceNum;
			String reduceRule;
			String remark;
			String sourceName;

			/**
			 * checked starts false under both constructors and in objects made by CREATOR, since
			 * it is never written to the parcel. A coupon passed through a Parcel therefore
			 * arrives unchecked.
			 */
			private boolean checked = false;

			public Data() {

			}

			/**
			 * Sets the twelve data fields; checked keeps its default of false.
			 */
			public Data(int busyRange, String canUseMoney, String canUserFlag,
					String couponCode, String couponEnDate, String couponMoney,
					String couponStDate, String pkCouponId, String reduceNum,
					String reduceRule, String remark, String sourceName) {
				super();
				this.busyRange = busyRange;
				this.canUseMoney = canUseMoney;
				this.canUserFlag = canUserFlag;
				this.couponCode = couponCode;
				this.couponEnDate = couponEnDate;
				this.couponMoney = couponMoney;
				this.couponStDate = couponStDate;
				this.pkCouponId = pkCouponId;
				this.reduceNum = reduceNum;
				this.reduceRule = reduceRule;
				this.remark = remark;
				this.sourceName = sourceName;
			}

			public int getBusyRange() {
				return busyRange;
			}

			public String getCanUseMoney() {
				return canUseMoney;
			}

			public String getCanUserFlag() {
				return canUserFlag;
			}

			public String getCouponCode() {
				return couponCode;
			}

			/**
			 * The accessor is named getCouponEndate, while the field is couponEnDate; the setter
			 * uses the same spelling as this getter.
			 */
			public String getCouponEndate() {
				return couponEnDate;
			}

			public String getCouponMoney() {
				return couponMoney;
			}

			public String getCouponStDate() {
				return couponStDate;
			}

			public String getPkCouponId() {
				return pkCouponId;
			}

			public String getReduceNum() {
				return reduceNum;
			}

			public String getReduceRule() {
				return reduceRule;
			}

			public String getRemark() {
				return remark;
			}

			public String getSourceName() {
				return sourceName;
			}

			/**
			 * 实现Checkable接口方法
			 */
			public boolean isChecked() {
				return checked;
			}

			public void setBusyRange(int busyRange) {
				this.busyRange = busyRange;
			}

			public void setCanUseMoney(String canUseMoney) {
				this.canUseMoney = canUseMoney;
			}

			public void setCanUserFlag(String canUserFlag) {
				this.canUserFlag = canUserFlag;
			}

			/**
			 * 实现Checkable接口方法
			 */
			public void setChecked(boolean checked) {
				this.checked = checked;
			}

			public void setCouponCode(String couponCode) {
				this.couponCode = couponCode;
			}

			public void setCouponEndate(String couponEnDate) {
				this.couponEnDate = couponEnDate;
			}

			public void setCouponMoney(String couponMoney) {
				this.couponMoney = couponMoney;
			}

			public void setCouponStDate(String couponStDate) {
				this.couponStDate = couponStDate;
			}

			public void setPkCouponId(String pkCouponId) {
				this.pkCouponId = pkCouponId;
			}

			public void setReduceNum(String reduceNum) {
				this.reduceNum = reduceNum;
			}

			public void setReduceRule(String reduceRule) {
				this.reduceRule = reduceRule;
			}

			public void setRemark(String remark) {
				this.remark = remark;
			}

			public void setSourceName(String sourceName) {
				this.sourceName = sourceName;
			}

			/**
			 * 实现Checkable接口方法
			 */
			public void toggle() {
				// Flips checked in place, so two calls restore the starting state.
				checked = !checked;
			}

			/**
			 * Parcelable
			 */
			@Override
			public int describeContents() {
				// Returns 0, declaring no file descriptors among the written values.
				return 0;
			}

			/**
			 * Parcelable
			 */
			@Override
			public void writeToParcel(Parcel dest, int flags) {
				// This write order and the read order in createFromParcel must match field by
				// field: the int first, then eleven strings. Adding a write before canUseMoney
				// without the matching read would land that value in canUseMoney and shift every
				// later field.
				dest.writeInt(busyRange);
				dest.writeString(canUseMoney);
				dest.writeString(canUserFlag);
				dest.writeString(couponCode);
				dest.writeString(couponEnDate);
				dest.writeString(couponMoney);
				dest.writeString(couponStDate);
				dest.writeString(pkCouponId);
				dest.writeString(reduceNum);
				dest.writeString(reduceRule);
				dest.writeString(remark);
				dest.writeString(sourceName);
			}

			/**
			 * Android looks up this field by name to rebuild Data from a Parcel, so it must stay
			 * public, static and named CREATOR.
			 */
			public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
				public Data createFromParcel(Parcel in) {
					// Starts from the no-arg constructor, so checked is false, then fills fields
					// in write order.
					Data data = new Data();
					data.busyRange = in.readInt();
					data.canUseMoney = in.readString();
					data.canUserFlag = in.readString();
					data.couponCode = in.readString();
					data.couponEnDate = in.readString();
					data.couponMoney = in.readString();
					data.couponStDate = in.readString();
					data.pkCouponId = in.readString();
					data.reduceNum = in.readString();
					data.reduceRule = in.readString();
					data.remark = in.readString();
					data.sourceName = in.readString();
					return data;
				}

				// Returns an array of nulls of the requested size.
				public Data[] newArray(int size) {
					return new Data[size];
				}
			};

		}

	}

}
