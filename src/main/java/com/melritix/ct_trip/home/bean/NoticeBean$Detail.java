package com.melritix.ct_trip.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds the list under the "data" key; it is null when the key is absent.
 */
public class NoticeBean$Detail implements Serializable{

	private List<NoticeBean$Notice> data;

	public List<NoticeBean$Notice> getData() {
		return data;
	}

	public void setData(List<NoticeBean$Notice> data) {
		this.data = data;
	}

}
