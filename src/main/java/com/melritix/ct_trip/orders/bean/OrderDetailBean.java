/*
 * An order detail reply. Detail groups the order, the schedule request, per-passenger tickets,
 * deduction items, pickup info, pay time left and flags. It is Serializable so it can go into a
 * Bundle, as in RefundPassengersFragment's 'orderdetail' argument.
 */
package com.melritix.ct_trip.orders.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;
import java.util.List;

/**
 * [订单详情] <br>
 */
public class OrderDetailBean extends BaseResponseBean implements Serializable {
    /**
     * A fixed UID keeps serialized objects readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    /**
     * [订单详情detail] <br>
     */
    public static class Detail implements Serializable {
        /**
         * Every object reached from Detail must be Serializable too, or writing it fails;
         * AttributeList and OrderKeyMap are.
         */
        private static final long serialVersionUID = 1L;
        /** 订单 */
        private OrderVoMap orderVoMap;

        /** 班次请求 */
        private RequestDetail requestDetail;

        /** 乘客车票 */
        private List<PassengersListBean> orderDetailList;

        /** 抵扣项 */
        private List<AttributeList> attributeList;

        /** 取票信息，可为空 */
        private OrderKeyMap orderKeyMap;

        /** 支付剩余时间 */
        private PayRemainTime payRemainTime;

        /** 客户端订单数 */
        private String clientOrderNum;

        /** 是否买了保险 */
        private String premuimFlag;

        public OrderVoMap getOrderVoMap() {
            return orderVoMap;
        }

        public RequestDetail getRequestDetail() {
            return requestDetail;
        }

        /**
         * RefundPassengersFragment passes this list to its adapter, and the refund choices are
         * kept on these rows.
         */
        public List<PassengersListBean> getOrderDetailList() {
            return orderDetailList;
        }

        public List<AttributeList> getAttributeList() {
            return attributeList;
        }

        public OrderKeyMap getOrderKeyMap() {
            return orderKeyMap;
        }

        public PayRemainTime getPayRemainTime() {
            return payRemainTime;
        }

        public String getClientOrderNum() {
            return clientOrderNum;
        }

        public String getPremuimFlag() {
            return premuimFlag;
        }
    }
}
