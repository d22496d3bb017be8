/*
 * One page of the user's orders: detail.orderList holds OrderList rows. Each row has ids, status
 * codes, route cities, start time, fares, deductions, pay time left and insurance state. Unlike
 * OrderDetailBean, none of these classes is Serializable, so rows cannot be put into a Bundle as
 * Serializable.
 */
package com.melritix.ct_trip.orders.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.util.List;

/**
 * [我的订单列表（分页）] <br>
 */
public class OrderListBean extends BaseResponseBean {
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }

    /**
     * [订单列表detail] <br>
     */
    public static class Detail {
        private List<OrderList> orderList;

        public List<OrderList> getOrderList() {
            return orderList;
        }
    }

    /**
     * [列表中的一个订单] <br>
     */
    public static class OrderList {
        String orderId;

        String orderCode;

        /** 订单状态编码 */
        String orderStatus;

        /** 支付状态 */
        String payStatus;

        /** 商城订单状态 */
        String othOrderStatus;

        /** 手机端能否支付，"Y"为能 */
        String canPayFlag;

        String fkStartCityId;

        String startCity;

        String endCity;

        String realCityName;

        String startDateTime;

        /** 票价，多张以逗号分隔 */
        String attribute2;

        /**
         * The same AttributeList type the order detail uses for its deduction items.
         */
        List<AttributeList> attributeList;

        PayRemainTime payRemainTime;

        PremiumMap premiumMap;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderCode() {
            return orderCode;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getOthOrderStatus() {
            return othOrderStatus;
        }

        /**
         * Only the exact string 'Y' means payable on the phone; null, 'N' or anything else does
         * not.
         */
        public String getCanPayFlag() {
            return canPayFlag;
        }

        public String getFkStartCityId() {
            return fkStartCityId;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getEndCity() {
            return endCity;
        }

        public String getRealCityName() {
            return realCityName;
        }

        public String getStartDateTime() {
            return startDateTime;
        }

        /**
         * Returned raw; splitting on ',' gives one fare per ticket, e.g. '25.5,25.5' is two
         * tickets at 25.5.
         */
        public String getAttribute2() {
            return attribute2;
        }

        public List<AttributeList> getAttributeList() {
            return attributeList;
        }

        public PayRemainTime getPayRemainTime() {
            return payRemainTime;
        }

        public PremiumMap getPremiumMap() {
            return premiumMap;
        }
    }

    /**
     * [订单的保险状态] <br>
     */
    public static class PremiumMap {
        /** 是否有保险，"Y"为有 */
        String premiumFlag;

        /** 保险状态说明 */
        String statusStr;

        /**
         * 'Y' means insured; statusStr is display text only.
         */
        public String getPremiumFlag() {
            return premiumFlag;
        }

        public String getStatusStr() {
            return statusStr;
        }
    }
}
