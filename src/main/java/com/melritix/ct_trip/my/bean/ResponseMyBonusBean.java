/*
 * Models the "my bonus" response. detail holds a list of MyBonusDetail entries, each with eleven
 * string fields for balance, code, dates, remark, status, id and a model value. All values stay as
 * text, including the three dates and the balance. MyBonusDetail is a non-static inner class, so
 * an instance built outside deserialization needs an enclosing ResponseMyBonusBean.
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.util.List;

/**
 * @see 我的奖金 的<br>
 *      响应Bean<br>
 */
public class ResponseMyBonusBean extends BaseResponseBean {

	/** detail 对应的是一个 List<MyBonusDetail> */
	private List<MyBonusDetail>	detail;

	/**
	 * Returned by reference; null rather than an empty list until set.
	 */
	public List<MyBonusDetail> getDetail() {
		return detail;
	}

	public void setDetail(List<MyBonusDetail> detail) {
		this.detail = detail;
	}

	/**
	 * @see 我的奖金 的<br>
	 *      子项Bean<br>
	 */
	public class MyBonusDetail {

		/**
		 * Only eight of the eleven fields are declared here. The other three follow the accessors
		 * at the end of the class.
		 */
		private String				cbBal;
		private String				cbCode;
		private String				cbCr;
		private String				cbDate;
		private String				cbDr;
		private String				cbEnDate;
		private String				cbRemark;
		private String				cbStDate;
		public String getCbBal() {
			return cbBal;
		}
		public String getCbCode() {
			return cbCode;
		}
		public String getCbCr() {
			return cbCr;
		}
		public String getCbDate() {
			return cbDate;
		}
		public String getCbDr() {
			return cbDr;
		}
		public String getCbEnDate() {
			return cbEnDate;
		}
		public String getCbRemark() {
			return cbRemark;
		}
		public String getCbStDate() {
			return cbStDate;
		}
		public String getCbStatus() {
			return cbStatus;
		}
		public String getPkMemberCbId() {
			return pkMemberCbId;
		}
		public String getUseModel() {
			return useModel;
		}
		public void setCbBal(String cbBal) {
			this.cbBal = cbBal;
		}
		public void setCbCode(String cbCode) {
			this.cbCode = cbCode;
		}
		public void setCbCr(String cbCr) {
			this.cbCr = cbCr;
		}
		public void setCbDate(String cbDate) {
			this.cbDate = cbDate;
		}
		public void setCbDr(String cbDr) {
			this.cbDr = cbDr;
		}
		public void setCbEnDate(String cbEnDate) {
			this.cbEnDate = cbEnDate;
		}
		public void setCbRemark(String cbRemark) {
			this.cbRemark = cbRemark;
		}
		public void setCbStDate(String cbStDate) {
			this.cbStDate = cbStDate;
		}
		public void setCbStatus(String cbStatus) {
			this.cbStatus = cbStatus;
		}
		public void setPkMemberCbId(String pkMemberCbId) {
			this.pkMemberCbId = pkMemberCbId;
		}
		public void setUseModel(String useModel) {
			this.useModel = useModel;
		}
		/**
		 * Declared after the accessors that use them. Java allows this, because methods may refer
		 * to fields declared anywhere in the class body, so moving these lines changes no
		 * behaviour.
		 */
		private String	cbStatus;
		private String	pkMemberCbId;
		private String	useModel;

	}

}
