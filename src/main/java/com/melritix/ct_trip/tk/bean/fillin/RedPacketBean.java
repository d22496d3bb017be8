/*
 * Response model for a balance query. It extends BaseResponseBean and carries one nested Detail
 * with four values: the live red packet count and total, the coupon count and the account balance.
 */
package com.melritix.ct_trip.tk.bean.fillin;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class RedPacketBean extends BaseResponseBean implements Serializable {
	
	private Detail detail; //返回的主要内容


	public Detail getDetail() {
		return detail;
	}

    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * Every value here is a String, so a caller must parse it before doing arithmetic. A null
     * means the reply never set that field.
     */
    public static class Detail implements Serializable {
		
		private String cbNum; //直播红包数量
		private String couponNum; //优惠券数量
		private String accBalance; //账户余额
		private String cbBal; //直播红包总值
		
		public String getAccBalance() {
			return accBalance;
		}
		public String getCbBal() {
			return cbBal;
		}
		public String getCbNum() {
			return cbNum;
		}
		public String getCouponNum() {
			return couponNum;
		}
		public void setAccBalance(String accBalance) {
			this.accBalance = accBalance;
		}
		public void setCbBal(String cbBal) {
			this.cbBal = cbBal;
		}
		public void setCbNum(String cbNum) {
			this.cbNum = cbNum;
		}
		public void setCouponNum(String couponNum) {
			this.couponNum = couponNum;
		}
		
	}
}
