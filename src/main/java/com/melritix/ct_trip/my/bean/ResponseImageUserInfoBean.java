package com.melritix.ct_trip.my.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

/**
 * 头像图片用户信息 -响应Bean
 */
public class ResponseImageUserInfoBean extends BaseResponseBean {
}
