package com.melritix.ct_trip.home.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * Unlike the other wrappers, "detail" here is an array of cities, not a single object.
 */
public class LocalCityBeanNew extends BaseResponseBean implements Serializable{


	private static final long serialVersionUID = 1L;
	
	/**
	 * Null when the key is absent; an empty JSON array gives an empty list.
	 */
	private List<LocalCityBeanNew$CityBeanDetail> detail;

	public List<LocalCityBeanNew$CityBeanDetail> getDetail() {
		return detail;
	}
	public void setDetail(List<LocalCityBeanNew$CityBeanDetail> detail) {
		this.detail = detail;
	}

	
}
