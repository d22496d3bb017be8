package com.melritix.ct_trip.common;

import android.os.Handler;

/**
 * 填写订单页后台请求的回调Handler
 */
public abstract class OrderFillinCallback extends Handler {
}
