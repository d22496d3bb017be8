/*
 * Response to a request to send a verification code. The common response fields come from
 * BaseResponseBean, and detail holds the send counts and the user id.
 */
package com.melritix.ct_trip.tk.bean.redpacket;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class SendVerifyBean extends BaseResponseBean implements Serializable {
	private Detail detail;

	public Detail getDetail() {
		return detail;
	}

	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	public static class Detail {
		/**
		 * The counts arrive as strings, so a caller must parse canSendCount and sendNum before
		 * doing arithmetic with them.
		 */
		private String canSendCount;
		private String sendNum;
		private String userId;

		public String getCanSendCount() {
			return canSendCount;
		}

		public String getSendNum() {
			return sendNum;
		}

		public String getUserId() {
			return userId;
		}

		public void setCanSendCount(String canSendCount) {
			this.canSendCount = canSendCount;
		}

		public void setSendNum(String sendNum) {
			this.sendNum = sendNum;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}
	}
}
