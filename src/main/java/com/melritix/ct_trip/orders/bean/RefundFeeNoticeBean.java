/*
 * Wraps one Detail that carries a flag and a remark as strings, alongside the BaseResponseBean
 * fields. Detail is a non-static inner class tied to an enclosing instance.
 */
package com.melritix.ct_trip.orders.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * [退款申请提示] <br>
 */
public class RefundFeeNoticeBean extends BaseResponseBean {
    private Detail detail;

    /**
     * Returns null until setDetail runs, so check for null before calling getFlag on the result.
     */
    public Detail getDetail() {
        return detail;
    }


    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * [退款Detail ] <br>
     */
    public class Detail implements Serializable {
        /**
         * A fixed id keeps Java serialization from deriving one from the class shape.
         */
        private static final long serialVersionUID = 1L;

        /**
         * 退款类型
         */
        private String flag;

        /**
         * 退款说明
         */
        private String refundModelRemark;

        public String getFlag() {
            return flag;
        }

        public String getRefundModelRemark() {
            return refundModelRemark;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setRefundModelRemark(String refundModelRemark) {
            this.refundModelRemark = refundModelRemark;
        }

    }

}
