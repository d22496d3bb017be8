/*
 * Models the response to a request for an SMS verification code: detail holds a GetMsgBean with
 * three strings, two numeric-sounding counters and a user id.
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

/**
 * @see 获取短信验证码 子项模型<br>
 *      此bean 表示 响应体
 *      <p>
 */
public class ResponseGetMsgCodeBean extends BaseResponseBean {

	private GetMsgBean	detail;

	public GetMsgBean getDetail() {
		return detail;
	}

	public void setDetail(GetMsgBean detail) {
		this.detail = detail;
	}

	/**
	 * @see <br>
	 *      这个类是 获取短信验证码 子项模型
	 *      <p>
	 */
	public class GetMsgBean {

		/**
		 * canSendCount and sendNum are text, so comparing them as numbers needs parsing first, and
		 * either may be null if the response omits it.
		 */
		private String					canSendCount;
		private String					sendNum;
		private String					userId;

		/**
		 * Plain accessors with no validation. A non-static inner class, so an instance needs an
		 * enclosing response.
		 */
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
