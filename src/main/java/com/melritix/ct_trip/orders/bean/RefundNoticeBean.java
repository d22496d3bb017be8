/*
 * Carries one Detail with a remark and a flag, both strings, alongside the BaseResponseBean
 * fields; getDetail returns null until setDetail is called.
 */
package com.melritix.ct_trip.orders.bean;

import com.melritix.ct_trip.utils.BaseResponseBean;

import java.io.Serializable;

/**
 * 退票申请之后的提示
 */

public class RefundNoticeBean extends BaseResponseBean {
    /**
     * This Detail is this class's own inner class. Despite the shared name, it is a different type
     * from the Detail classes of the other refund beans in this package.
     */
    private Detail detail;

    public Detail getDetail() {
        return detail;
    }


    public void setDetail(Detail detail) {
        this.detail = detail;
    }

    /**
     * [退款说明detail的数据] <br>
     */
    public class Detail implements Serializable {

        /**
         * 退款说明
         */
        private String refundRemark;

        /**
         * 退款Flag
         */
        private String flag;

        public String getFlag() {
            return flag;
        }

        public String getRefundRemark() {
            return refundRemark;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public void setRefundRemark(String refundRemark) {
            this.refundRemark = refundRemark;
        }

    }

}
