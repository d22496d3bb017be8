/*
 * Models a notice response whose detail is a list of notices, each holding a single news-id
 * string. Notice is a non-static inner class, so it needs an enclosing response instance.
 */
package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.util.List;

public class ResponseNewNotice extends BaseResponseBean {
	private List<Notice> detail;

	public List<Notice> getDetail() {
		return detail;
	}

	public void setDetail(List<Notice> detail) {
		this.detail = detail;
	}

	public class Notice {
		private String PK_NEWS_ID;

		public String getPK_NEWS_ID() {
			return PK_NEWS_ID;
		}

		public void setPK_NEWS_ID(String pK_NEWS_ID) {
			PK_NEWS_ID = pK_NEWS_ID;
		}

	}
}
