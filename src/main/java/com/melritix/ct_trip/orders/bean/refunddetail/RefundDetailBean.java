/*
 * Wraps a refund-detail response: a list of Detail records, each holding refund lines
 * (DetailList), request records (RequestList) and per-channel refund amounts (ShowModelList).
 * After the lists are populated, formatSelf copies the first record's refund reason onto each of
 * its lines and splits its refund money evenly across them as each line's fee.
 */
package com.melritix.ct_trip.orders.bean.refunddetail;

import com.melritix.ct_trip.utils.BaseResponseBean;
import com.melritix.ct_trip.utils.CalculateUtil;

import java.io.Serializable;
import java.util.List;

public class RefundDetailBean extends BaseResponseBean implements Serializable{
	

	private List<Detail> detail;
	
	/**
	 * Reads detail without a null check and works only on the first Detail; later records keep
	 * their own fees and reasons. refundMoney must parse as a double, otherwise Double.parseDouble
	 * throws. Example: refundMoney "30" over 3 lines gives each line a fee of 10.0, stored as
	 * "10.0".
	 */
	public void formatSelf() {
		if (detail.size()>0){
			Detail bean = getDetail().get(0);
			List<DetailList> detailList = bean.getDetailList();
			// The count is held as a double so it can be passed straight to CalculateUtil.div; the
			// loop compares the int index against it.
			double t = detailList.size();
			String refundReason = bean.getRefundReason();
			double fee = CalculateUtil.div(Double.parseDouble(bean.getRefundMoney()), t, 2);
			for(int i =0;i<t;i++){
				detailList.get(i).setReason(refundReason);//退款原因
				detailList.get(i).setFee(fee+"");//每程手续费
			}
			
		}
	}
	
	public List<Detail> getDetail() {
		return detail;
	}
	public void setDetail(List<Detail> detail) {
		this.detail = detail;
	}

	/**
	 * Declared as a non-static inner class, so each instance is tied to an enclosing
	 * RefundDetailBean instance.
	 */
	public class Detail implements Serializable{

		private String pkRefundId;// id值
		private String refundReason;//退票原因 
		private String refundStatus;//退票状态 
		private String refundStatusName;//退票状态名称 
		private String refundDate;//退票时间 
		private String refundMoney;//退款金额 
		private List<ShowModelList> showModelList;//退到资金账户的情况 
		private List<DetailList> detailList;//退票明细 
		private List<RequestList> requestList;//退票订单明细
		/**
		 * Plain flag, false until setExpend is called; formatSelf does not read it.
		 */
		private boolean expend;
		
		public List<DetailList> getDetailList() {
			return detailList;
		}

		public String getPkRefundId() {
			return pkRefundId;
		}

		public String getRefundDate() {
			return refundDate;
		}

		public String getRefundMoney() {
			return refundMoney;
		}

		public String getRefundReason() {
			return refundReason;
		}

		public String getRefundStatus() {
			return refundStatus;
		}

		public String getRefundStatusName() {
			return refundStatusName;
		}

		public List<RequestList> getRequestList() {
			return requestList;
		}

		public List<ShowModelList> getShowModelList() {
			return showModelList;
		}

		public boolean isExpend() {
			return expend;
		}

		public void setDetailList(List<DetailList> detailList) {
			this.detailList = detailList;
		}

		public void setExpend(boolean expend) {
			this.expend = expend;
		}

		public void setPkRefundId(String pkRefundId) {
			this.pkRefundId = pkRefundId;
		}

		public void setRefundDate(String refundDate) {
			this.refundDate = refundDate;
		}

		public void setRefundMoney(String refundMoney) {
			this.refundMoney = refundMoney;
		}

		public void setRefundReason(String refundReason) {
			this.refundReason = refundReason;
		}

		public void setRefundStatus(String refundStatus) {
			this.refundStatus = refundStatus;
		}

		public void setRefundStatusName(String refundStatusName) {
			this.refundStatusName = refundStatusName;
		}

		public void setRequestList(List<RequestList> requestList) {
			this.requestList = requestList;
		}

		public void setShowModelList(List<ShowModelList> showModelList) {
			this.showModelList = showModelList;
		}
		
		
	}

}
