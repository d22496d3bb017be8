/*
 * A status check reply whose detail carries only an OrderVoMap. OrderDetailBean.Detail uses the
 * same type, so the order part reads the same way in both replies.
 */
package com.melritix.ct_trip.orders.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

/**
 * [订单状态检查的返回结果] <br>
 */
public class OrderStatusBean extends BaseResponseBean {
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    /**
     * [订单状态detail] <br>
     */
    public static class Detail {
        private OrderVoMap orderVoMap;

        public OrderVoMap getOrderVoMap() {
            return orderVoMap;
        }
    }
}
