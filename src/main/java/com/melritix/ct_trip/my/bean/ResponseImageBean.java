package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

/**
 * 头像图片 -响应Bean
 */
public class ResponseImageBean extends BaseResponseBean {
}
