/*
 * Response bean with no fields of its own; all of its data comes from BaseResponseBean, and it can
 * be serialized.
 */
package com.melritix.ct_trip.home.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

public class SaveSearchCityBean  extends BaseResponseBean implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
}
