package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

public class ResponseMyRegisterBean extends BaseResponseBean {
	/**
	 * Empty inner class with no fields or methods.
	 */
	public class Register {

	}
}
