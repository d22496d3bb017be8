/*
 * Response model for a verification-code request. It extends BaseResponseBean and wraps a nested
 * Detail whose only value is the send number.
 */
package com.melritix.ct_trip.tk.bean.line;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

//请求校验码返回的总数据
public class CheckCodeBean extends BaseResponseBean implements Serializable{
   
	private Detail detail; //返回的主要内容
	
	public Detail getDetail() {
		return detail;
	}
	public void setDetail(Detail detail) {
		this.detail = detail;
	}

	//detail的详情
	public static class Detail implements Serializable {
		/**
		 * An int field cannot be null, so it reads 0 when the reply leaves it out.
		 */
		private int sendNum; //replyCode 等于这个，并且subReplyCode等于0时才是正常发出，其余负数表示不成功
		
		public int getSendNum() {
			return sendNum;
		}

		public void setSendNum(int sendNum) {
			this.sendNum = sendNum;
		}

		}
	
}
