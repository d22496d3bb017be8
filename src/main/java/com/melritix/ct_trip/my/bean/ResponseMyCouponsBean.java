/*
 * Models a coupon-list response: the base response holds a detail object whose data list contains
 * coupon records, each made of fourteen String fields. Coupon records implement Parcelable.
 * writeToParcel flattens the fields in a fixed order, and CREATOR reads them back in that same
 * order into a fresh instance. The list wrapper is a non-static inner class and needs an enclosing
 * response instance to exist. The coupon record is static and can be built on its own.
 */
package com.melritix.ct_trip.my.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.util.List;

public class ResponseMyCouponsBean extends BaseResponseBean {
	/**
	 * Stays null until setDetail is called; getDetail returns whatever was stored, including null.
	 */
	private MyCouponsList detail;

	public MyCouponsList getDetail() {
		return detail;
	}

	public void setDetail(MyCouponsList detail) {
		this.detail = detail;
	}

	/**
	 * Non-static inner class, so every instance holds a reference to an enclosing
	 * ResponseMyCouponsBean and must be created through one, as in outer.new MyCouponsList().
	 */
	public class MyCouponsList {
		/**
		 * The setter stores the caller's list reference and the getter returns that same object,
		 * so changes made through either side are seen by both.
		 */
		private List<MyCouponsBean> data;

		public List<MyCouponsBean> getData() {
			return data;
		}

		public void setData(List<MyCouponsBean> data) {
			this.data = data;
		}
	}

	/**
	 * Static nested class, so instances can be created without an enclosing
	 * ResponseMyCouponsBean.
	 */
	public static class MyCouponsBean implements Parcelable {
		/**
		 * Fields are package-private, so other classes in this package can read and write them
		 * directly without going through the accessors.
		 */
		String busyRange;
		String busyRangeName;
		String couponCode;
		String couponEnDate;
		String couponMoney;
		String couponStDate;
		String couponState;
		String couponStateName;
		String pkCouponId;
		String reduceRuleId;
		String reduceRuleName;
		String sourceId;
		String sourceName;
		String useModel;

		public String getBusyRange() {
			return busyRange;
		}

		public void setBusyRange(String busyRange) {
			this.busyRange = busyRange;
		}

		public String getBusyRangeName() {
			return busyRangeName;
		}

		public void setBusyRangeName(String busyRangeName) {
			this.busyRangeName = busyRangeName;
		}

		public String getCouponCode() {
			return couponCode;
		}

		public void setCouponCode(String couponCode) {
			this.couponCode = couponCode;
		}

		public String getCouponEnDate() {
			return couponEnDate;
		}

		public void setCouponEnDate(String couponEnDate) {
			this.couponEnDate = couponEnDate;
		}

		public String getCouponMoney() {
			return couponMoney;
		}

		public void setCouponMoney(String couponMoney) {
			this.couponMoney = couponMoney;
		}

		public String getCouponStDate() {
			return couponStDate;
		}

		public void setCouponStDate(String couponStDate) {
			this.couponStDate = couponStDate;
		}

		public String getCouponState() {
			return couponState;
		}

		public void setCouponState(String couponState) {
			this.couponState = couponState;
		}

		public String getCouponStateName() {
			return couponStateName;
		}

		public void setCouponStateName(String couponStateName) {
			this.couponStateName = couponStateName;
		}

		public String getPkCouponId() {
			return pkCouponId;
		}

		public void setPkCouponId(String pkCouponId) {
			this.pkCouponId = pkCouponId;
		}

		public String getReduceRuleId() {
			return reduceRuleId;
		}

		public void setReduceRuleId(String reduceRuleId) {
			this.reduceRuleId = reduceRuleId;
		}

		public String getReduceRuleName() {
			return reduceRuleName;
		}

		public void setReduceRuleName(String reduceRuleName) {
			this.reduceRuleName = reduceRuleName;
		}

		public String getSourceId() {
			return sourceId;
		}

		public void setSourceId(String sourceId) {
			this.sourceId = sourceId;
		}

		public String getSourceName() {
			return sourceName;
		}

		public void setSourceName(String sourceName) {
			this.sourceName = sourceName;
		}

		public String getUseModel() {
			return useModel;
		}

		public void setUseModel(String useModel) {
			this.useModel = useModel;
		}

		/**
		 * Static CREATOR used by the platform to unparcel this type from a Parcel.
		 */
		public static final Parcelable.Creator<MyCouponsBean> CREATOR = new Creator<ResponseMyCouponsBean.MyCouponsBean>() {

			// Reads the fourteen strings in exactly the order writeToParcel wrote them. Moving one
			// read, for example couponStDate before couponEnDate, would silently swap those two
			// values. A null written with writeString comes back as null, so empty fields survive
			// the round trip.
			@Override
			public MyCouponsBean createFromParcel(Parcel source) {
				MyCouponsBean detail = new MyCouponsBean();
				detail.busyRange = source.readString();
				detail.busyRangeName = source.readString();
				detail.couponCode = source.readString();
				detail.couponEnDate = source.readString();
				detail.couponMoney = source.readString();
				detail.couponStDate = source.readString();
				detail.couponState = source.readString();
				detail.couponStateName = source.readString();
				detail.pkCouponId = source.readString();
				detail.reduceRuleId = source.readString();
				detail.reduceRuleName = source.readString();
				detail.sourceId = source.readString();
				detail.sourceName = source.readString();
				detail.useModel = source.readString();
				return detail;
			}

			// Returns an array of the requested length with every slot null, as the Parcelable
			// contract expects.
			@Override
			public MyCouponsBean[] newArray(int size) {
				return new MyCouponsBean[size];
			}
		};

		/**
		 * Assigns every field from its argument in declaration order. Because all fourteen
		 * parameters are Strings, passing two of them in the wrong order still compiles.
		 */
		public MyCouponsBean(String busyRange, String busyRangeName,
				String couponCode, String couponEnDate, String couponMoney,
				String couponStDate, String couponState,
				String couponStateName, String pkCouponId, String reduceRuleId,
				String reduceRuleName, String sourceId, String sourceName,
				String useModel) {
			super();
			this.busyRange = busyRange;
			this.busyRangeName = busyRangeName;
			this.couponCode = couponCode;
			this.couponEnDate = couponEnDate;
			this.couponMoney = couponMoney;
			this.couponStDate = couponStDate;
			this.couponState = couponState;
			this.couponStateName = couponStateName;
			this.pkCouponId = pkCouponId;
			this.reduceRuleId = reduceRuleId;
			this.reduceRuleName = reduceRuleName;
			this.sourceId = sourceId;
			this.sourceName = sourceName;
			this.useModel = useModel;
		}

		/**
		 * Leaves every field null; CREATOR relies on this constructor and then fills the fields
		 * from the parcel.
		 */
		public MyCouponsBean() {
			super();
		}

		/**
		 * Zero means the flattened form carries no special objects such as file descriptors.
		 */
		@Override
		public int describeContents() {
			return 0;
		}

		/**
		 * The write order here is the format that createFromParcel reads. A new field must be
		 * written here and read at the same position there. The flags argument is not used.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(busyRange);
			dest.writeString(busyRangeName);
			dest.writeString(couponCode);
			dest.writeString(couponEnDate);
			dest.writeString(couponMoney);
			dest.writeString(couponStDate);
			dest.writeString(couponState);
			dest.writeString(couponStateName);
			dest.writeString(pkCouponId);
			dest.writeString(reduceRuleId);
			dest.writeString(reduceRuleName);
			dest.writeString(sourceId);
			dest.writeString(sourceName);
			dest.writeString(useModel);

		}

	}
}
