/*
 * Extends BaseResponseBean with one Detail that holds a refund amount, a flag and a failure
 * reason, all strings with plain accessors. Detail is a non-static inner class, so creating one
 * needs an enclosing RefundFeeBean instance.
 */
package com.melritix.ct_trip.orders.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * [退款金额 ] <br>
 */
public class RefundFeeBean extends BaseResponseBean {
    /**
     * Null until setDetail is called, so callers of getDetail must check it before reading its
     * fields.
     */
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }


    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * [退款金额的detail ] <br>
     */
    public class Detail implements Serializable {

        /**
         * 退款金额
         */
        private String refundMoney;

        /**
         * 退款标识
         */
        private String flag;

        /**
         * 退款失败原因
         */
        private String failReason;

        public String getFailReason() {
            return failReason;
        }

        public String getFlag() {
            return flag;
        }

        public String getRefundMoney() {
            return refundMoney;
        }

        public void setFailReason(String failReason) {
            this.failReason = failReason;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setRefundMoney(String refundMoney) {
            this.refundMoney = refundMoney;
        }

    }
}
