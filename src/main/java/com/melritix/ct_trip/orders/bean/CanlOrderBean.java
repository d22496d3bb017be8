package com.melritix.ct_trip.orders.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

/**
 * [取消订单的返回结果] <br>
 */
public class CanlOrderBean extends BaseResponseBean {

}
